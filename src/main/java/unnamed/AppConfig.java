package unnamed;

/**
 * App-wide configuration read by {@link AppRepository.RepositoryFactory}.
 */
public class AppConfig {
    public static AppRepository.RepositoryType repositoryType = AppRepository.RepositoryType.CACHE_REPOSITORY;
}
