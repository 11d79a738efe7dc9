/*
 * Starts the app through Tinker, passing the delegate application class name and the loader class
 * name to its constructor.
 */
package com.telvovex.app.store.hd;

import com.tencent.tinker.loader.app.TinkerApplication;

public class App extends TinkerApplication {

  public App() {
    super(7,
        "com.telvovex.app.store.hd.repositories.tinker.TinkerApplicationLike",
        "com.tencent.tinker.loader.TinkerLoader",
        false);
  }
}
