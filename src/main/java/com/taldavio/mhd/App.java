package com.taldavio.mhd;

import android.app.Application;

/**
 * The app's Application, named in the manifest.
 */
public class App extends Application {
}
