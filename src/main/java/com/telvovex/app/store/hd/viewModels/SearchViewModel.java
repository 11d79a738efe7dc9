/*
 * Serves the search screen through three getters, each returning one AppRepository LiveData as-is:
 * default recommendations, result recommendations and results for a keyword. The repository is
 * created once in the constructor and kept in a public final field.
 */
package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.SearchDefaultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultViewBean;

import unnamed.AppRepository;

/**
 * 搜索视图模型
 * 
 * <p>继承自ViewModel，负责处理搜索相关的数据获取
 * <p> 主要功能：
 * <p> - 获取默认搜索推荐
 * <p> - 获取搜索结果推荐
 * <p> - 根据关键词搜索应用
 */
public class SearchViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public SearchViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取默认搜索推荐
     * 
     * @return 默认搜索推荐的LiveData对象
     */
    public LiveData<SearchDefaultRecommendViewBean> getDefaultSearchRecommend() {
        return repository.getSearchDefault();
    }

    /**
     * 获取搜索结果推荐
     * 
     * @return 搜索结果推荐的LiveData对象
     */
    public LiveData<SearchResultRecommendViewBean> getSearchResultRecommend() {
        return repository.getSearchRecommend();
    }

    /**
     * 根据关键词搜索应用
     * 
     * @param keyword 搜索关键词
     * @return 搜索结果的LiveData对象
     */
    public LiveData<SearchResultViewBean> getSearchResult(String keyword) {
        // The keyword is passed straight to searchApps with no trimming or empty check here, so a
        // blank or null keyword reaches the repository as given.
        return repository.searchApps(keyword);
    }
}
