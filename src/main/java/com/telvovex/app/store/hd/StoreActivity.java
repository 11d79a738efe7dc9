/*
 * Acts as a pass-through activity. With a non-empty "packageurl" extra it sends a view intent to a
 * download deep link built from that value; otherwise it opens MainActivity. Either way it
 * finishes at once.
 */
package com.telvovex.app.store.hd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telvovex.app.store.hd.ui.activity.MainActivity;

import com.blankj.utilcode.util.StringUtils;

public class StoreActivity extends AppCompatActivity {

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent value = getIntent();
    Intent intent = new Intent();
    String url = value != null ? value.getStringExtra("packageurl") : null;
    if (!StringUtils.isEmpty(url)) {
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("nox://app.center.cn/open?intentType=download&packageName=" + url));
    } else {
      intent.setClass(this, MainActivity.class);
    }
    startActivity(intent);
    // Finishing right after startActivity keeps this screen off the back stack.
    finish();
  }
}
