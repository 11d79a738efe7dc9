package unnamed;

/**
 * Retrofit base of ApiClient. Every request passes a full ApiPaths URL, so the base only has to
 * be a valid URL ending in "/".
 */
public class ApiConfig {

    public static final String BASE_URL = ApiUrls.getInstance().baseUrl + "/";
}
