package com.telvovex.app.store.hd.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvovex.app.store.hd.ui.entities.CommonGameListViewBean;

import unnamed.AppRepository;

/**
 * 通用游戏列表视图模型
 * 
 * <p>继承自ViewModel，负责处理通用游戏列表相关的数据获取
 * <p> 主要功能：
 * <p> - 按不同类型获取游戏列表
 */
public class CommonGameListViewModel extends ViewModel {

    /**
     * One repository serves all six list variants.
     */
    public final AppRepository repository;

    /**
     * 构造函数
     * <p> 通过仓库工厂类初始化AppRepository实例
     */
    public CommonGameListViewModel(){
        this.repository = unnamed.AppRepository.RepositoryFactory.create();
    }

    /**
     * 获取游戏列表
     * 
     * @param page    页码
     * @param size    每页数量
     * @param refresh 是否刷新
     * @return 游戏列表的LiveData对象
     */
    public LiveData<CommonGameListViewBean> getGameList(int page, int size, boolean refresh) {
        // Page, size and the refresh flag pass through unchanged. This model keeps no paging
        // state, so the caller tracks the current page.
        return repository.getGameList(page, size, refresh);
    }

    /**
     * 根据标签获取游戏列表
     * 
     * @param page    页码
     * @param size    每页数量
     * @return 游戏列表的LiveData对象
     */
    public LiveData<CommonGameListViewBean> getGameListByTag(int page, int size) {
        // Unlike getGameList, this one has no refresh flag.
        return repository.getGameListByTag(page, size);
    }

    /**
     * 获取过滤后的游戏列表
     * 
     * @param page    页码
     * @param size    每页数量
     * @param refresh 是否刷新
     * @return 游戏列表的LiveData对象
     */
    public LiveData<CommonGameListViewBean> getGameListFiltered(int page, int size, boolean refresh) {
        return repository.getGameListFiltered(page, size, refresh);
    }

    /**
     * 获取排序后的游戏列表
     * 
     * @param page 页码
     * @param size 每页数量
     * @param refresh 是否刷新
     * @return 游戏列表的LiveData对象
     */
    public LiveData<CommonGameListViewBean> getGameListSorted(int page, int size, boolean refresh) {
        // It takes the same arguments as getGameList, and only the repository method differs.
        return repository.getGameListSorted(page, size, refresh);
    }
    
    /**
     * 获取分页游戏列表
     * 
     * @param page 页码
     * @param size 每页数量
     * @return 游戏列表的LiveData对象
     */
    public LiveData<CommonGameListViewBean> getGameListPaged(int page, int size) {
        return repository.getGameListPaged(page, size);
    }
    
    /**
     * 获取分类游戏列表
     * 
     * @param page      页码
     * @param pageSize  每页数量
     * @return 游戏列表的LiveData对象
     */
    public LiveData<CommonGameListViewBean> getGameListForCategory(int page, int pageSize) {
        // pageSize plays the same role as size in the other methods.
        return repository.getGameListForCategory(page, pageSize);
    }
}
