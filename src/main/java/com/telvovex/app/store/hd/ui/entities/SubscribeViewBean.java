/*
 * Marks an app entry with an integer classification and treats two entries as equal when their
 * package names match.
 */
package com.telvovex.app.store.hd.ui.entities;

import androidx.annotation.Nullable;

public class SubscribeViewBean extends AppViewBean {
    public int classification;

    @Override
    public boolean equals(@Nullable Object obj) {
        String packageName = null;
        try {
            // An argument that is not an AppViewBean throws ClassCastException, which is caught
            // here, so packageName stays null and the comparison below returns false.
            packageName = obj == null ? null : ((AppViewBean) obj).getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getPackageName().equals(packageName);
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }
}
