/*
 * Shows a splash screen while it loads remote settings and a list of codes, then opens
 * MainActivity. onCreate checks the network first; with none it shows an error dialog and stays on
 * the splash screen, because no timer is ever scheduled. With a network it starts the StartApp
 * SDK, lifts the thread's StrictMode limits and runs a TaskLoader whose background step fills the
 * shared Contantes flags, Version and Tab1.item. Once that step finishes, SplashTimer waits
 * TIMER_INTERVAL ms and startHomePageActivity launches the next screen exactly once.
 */
package com.dornelor.UniversalCode;

import Util.Codigo;
import Util.Contantes;
import Util.Funciones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import com.dornelor.esounds.R;
import com.roblestech.layouthelper.ui.TaskLoader;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitSplashActivity extends Activity {

    /**
     * Delay in milliseconds between the background load finishing and the home screen opening.
     */
    private static final int TIMER_INTERVAL = 1000;
    /**
     * Static, so the pending handler is shared across instances; it is set to null once its
     * message runs.
     */
    private static SplashTimer timer;

    public static String VersionURL = "https://play.google.com/store/apps/details?id=com.AndroidDorneLor.UniversalCodeRemoteDStv";
    public static String URLCONFIGURACION = "http://appblog.example/2016/08/universal-codigo-control-android.html";
    public static String URLCODIGO = "http://appblog.example/2016/08/guia-universal-code-remote-ios_17.html";

    public static String Version = "";
    public static String CODIGO = "";

    /**
     * Guards startHomePageActivity so MainActivity is started at most once per instance.
     */
    private boolean activityStarted;
    private boolean networkCheck = false;
    public Context myCont;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        myCont = this;
        mActivity = InitSplashActivity.this;


        networkCheck = Funciones.isNetworkAvailable(InitSplashActivity.this);
        Funciones.deleteCache(InitSplashActivity.this);

        // Overwrites the field initializers each time onCreate runs, so these are the URLs that
        // getConfiguracion and getCodigo read.
        URLCONFIGURACION = "http://appblog.example/2017/01/universal-code-remote-dstv-android.html";
        URLCODIGO = "http://appblog.example/2016/09/guia-universal-code-remote-para-dstv-ios.html";
        Contantes.STARAPP_APPID = "YOUR_STARTAPP_APP_ID";
        Contantes.ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
        Contantes.ADMOB_FULLSCREEN_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

        if (!networkCheck) {
            Funciones.showConnectivityErrorDialog(InitSplashActivity.this);
        } else {
            try{
                StartAppSDK.init(InitSplashActivity.this, Contantes.STARAPP_DEVELOPERID, Contantes.STARAPP_APPID, true);
            }catch (Exception e) {   e.printStackTrace();
            }
                try {
                // Allows network calls on the thread that sets this policy; the level check skips
                // Gingerbread and older.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                } catch (Exception p) {
                    Log.w("Http Conecion", "Cannot set the - " + p);
                }

                TaskLoader task = new TaskLoader(mActivity) {

                    @Override
                    protected void onPreExecute() {
                    }
                    @Override
                    protected String doInBackground(Void... params) {
                        try {

                            // Checked again because the connection may have dropped since
                            // onCreate; without a network both fetches are skipped and Contantes
                            // and Tab1.item keep their current values.
                            if (Funciones.isNetworkAvailable(InitSplashActivity.this)) {
                                getConfiguracion();
                                getCodigo();
                            }
                        } catch (Exception e) {   e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        // Scheduled only after the fetches return, whether they succeeded or
                        // threw, so the splash stays up TIMER_INTERVAL ms past loading.
                        timer = new SplashTimer();
                        timer.sendEmptyMessageDelayed(1, TIMER_INTERVAL);
                    }
                };
                task.execute();
        }

    }

    private void startHomePageActivity(){
        if(!activityStarted) {
            activityStarted = true;
            // Posted to the UI thread so the start and finish run there whatever thread calls this
            // method; finish removes the splash so Back does not return to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(InitSplashActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * Copies each object of the fetched array into the shared ad flags and Version; with several
     * objects the last one wins, and a missing key throws JSONException, leaving fields set before
     * it unchanged.
     */
    public void getConfiguracion(){
        try {
            try {
                JSONArray json = Funciones.getJSONFromUrlBlogger(URLCONFIGURACION);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    Contantes.ADMOB_FULLSCREEN_ADS = c.getBoolean("ADMOB_FULLSCREEN_ADS");
                    Contantes.ADMOB_BANNER_ADS = c.getBoolean("ADMOB_BANNER_ADS");
                    Contantes.STARAPP_FULLSCREEN_ADS = c.getBoolean("STARAPP_FULLSCREEN_ADS");
                    Contantes.STARAPP_BANNER_ADS = c.getBoolean("STARAPP_BANNER_ADS");
                    Version = c.getString("Version");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {   e.printStackTrace();
        }

    }

    public void getCodigo(){
        try {
            try {
                JSONArray json = Funciones.getJSONFromUrlBlogger(URLCODIGO);
                // Cleared before parsing, so a failure partway leaves only the codes added before
                // it.
                Tab1.item.clear();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    // Title holds the name followed by its comma-separated codes
                    String txt = c.getString("Titulo");
                    // For example "Name,111,222" gives Nombre "Name" and Codigo1 "111, 222"; a
                    // title without commas gives an empty code string.
                    String [] parts = txt.split(",");
                    String Nombre  = parts[0];
                    String Codigo1  = "";

                    for (int p = 1; p < parts.length; p++) {
                        if (p == 1) Codigo1 = parts[p]; else  Codigo1 = Codigo1 + ", " + parts[p];
                    }

                    Codigo codigo = new Codigo(Nombre,Codigo1);
                    Tab1.item.add(codigo);
                }
            } catch (JSONException e) {   e.printStackTrace();
            }
        } catch (Exception e) {   e.printStackTrace();
        }
    }

    final class SplashTimer extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Posts to this same handler's queue, so the switch runs on its looper after the
            // current message; the message's what value is not read.
            post(new Runnable() {
                @Override
                public void run() {
                    timer = null;
                    startHomePageActivity();
                }
            });
        }
    }

}
