package com.telvovex.app.store.hd.ui.entities;

import androidx.annotation.Nullable;

public class DownloadFinishViewBean extends AppViewBean {

    /**
     * Compares by package name only, and only against a DownloadRunningViewBean or
     * DownloadFinishViewBean argument; any other type gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof DownloadRunningViewBean){
            DownloadRunningViewBean runningViewBean = (DownloadRunningViewBean) obj;
            String packageName1 = runningViewBean.getPackageName();
            return this.getPackageName().equals(packageName1);
        }
        if(obj instanceof DownloadFinishViewBean){
            DownloadFinishViewBean finishViewBean = (DownloadFinishViewBean) obj;
            return this.getPackageName().equals(finishViewBean.getPackageName());
        }

        return false;
    }
}
