/*
 * Stateless static helpers used around startup network work: they probe connectivity, clear cached
 * files and pull a JSON array out of raw page text.
 */
package Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dornelor.esounds.R;

import org.json.JSONArray;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class Funciones {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, so this reports offline.
        return info != null && info.isConnected();
    }

    public static void deleteCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Depth-first: each child's contents go before the child, since a non-empty directory can't be
     * deleted; plain files list as null, ending recursion, and the root directory itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }

    public static JSONArray getJSONFromUrlBlogger(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // throws.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Keeps only the span from the first '[' to the last ']' inclusive; a page without '['
            // throws here.
            return new JSONArray(page.substring(page.indexOf('['), page.lastIndexOf(']') + 1));
        }
    }

    public static void showConnectivityErrorDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_connection)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
