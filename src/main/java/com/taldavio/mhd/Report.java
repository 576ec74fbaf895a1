/*
 * Lets the user send a bug report with a title and a body to an issue tracker over HTTP. A button
 * click checks that both fields are non-empty and a network is connected. It then starts the Post
 * task with the texts, the account constants, the device's ANDROID_ID and a device name. The task
 * posts a form-encoded body with Basic authorization off the main thread. onPostExecute then shows
 * a toast saying whether the server answered with a 2xx status.
 */
package com.taldavio.mhd;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

public class Report extends Activity {

    /**
     * Handed to Post by position: the first two form the Basic authorization, and the last two
     * form the request path.
     */
    private final static String USERNAME = "YOUR_BUG_REPORT_USERNAME";
    private final static String PASSWORD = "YOUR_BUG_REPORT_PASSWORD";
    private final static String REPO_SLUG = "so";
    private final static String OWNER = "example-owner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        Button btn_report = (Button) findViewById(R.id.button);

        final EditText nadpis = (EditText) findViewById(R.id.editText);
        final EditText content = (EditText) findViewById(R.id.editText2);
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                // Both the ANDROID_ID and the device name are appended to the report body in
                // doInBackground.
                String uuid = Settings.Secure.getString(Report.this.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String device = Device.getDeviceName();



                // If either field is empty the click does nothing at all, and the keyboard stays
                // open.
                if (!nadpis.getText().toString().equals("") && !content.getText().toString().equals("")) {
                    if (isNetworkAvailable()) {
                        Post post = new Post();
                        // doInBackground reads these by position, so this order (content, title,
                        // username, password, repository slug, owner, id, device) must stay in
                        // step with it.
                        post.execute(content.getText().toString(), nadpis.getText().toString(), USERNAME, PASSWORD, REPO_SLUG, OWNER, uuid,device);
                        // This toast appears as soon as the task starts and says only that the
                        // report is on its way; onPostExecute shows a second one with the outcome.
                        Toast.makeText(Report.this.getApplicationContext(), "Odosielanie hlásenia", Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(Report.this.getApplicationContext(), "Pre nahlásenie chyby je nutné pripojenie na internet", Toast.LENGTH_LONG).show();
                    }
                    // The keyboard is hidden whether or not the report was sent, using the window
                    // token of the report's root layout.
                    LinearLayout mainLayout = (LinearLayout)findViewById(R.id.LLReport);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
                }
            }
        });


    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the result is false;
        // otherwise the network must also report itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * doInBackground runs on a background thread and returns a Boolean, which onPostExecute
     * receives on the UI thread to pick its toast.
     */
    private class Post extends AsyncTask<String, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            String description = strings[0];
            String title = strings[1];
            String username = strings[2];
            String password = strings[3];
            String repoSlug = strings[4];
            // The tracker's address is the system property mhd.tracker.url where it is set.
            final String baseURL = System.getProperty("mhd.tracker.url", "https://api.bitbucket.org/1.0");
            String ownerUsername = strings[5];
            String uuid = strings[6];
            String device = strings[7];
            // For example, a body "Crash" becomes "Crash", a blank line, then the id and the
            // device name separated by one space.
            description += "\n\n"+uuid+" "+device;

            Boolean retValue;
            String authorization = username + ":" + password;
            // The header value is "username:password" in Base64. NO_WRAP keeps out line breaks,
            // which are not allowed inside a header.
            String encoding = Base64.encodeToString(authorization.getBytes(), Base64.NO_WRAP);
            HttpURLConnection conn = null;
            try {
                // Issues are posted to /repositories/<owner>/<repoSlug>/issues/ under the base URL.
                URL url = new URL(baseURL + "/repositories/" + ownerUsername + "/" + repoSlug + "/issues/");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Authorization", "Basic " + encoding);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // Both values are URL-encoded as UTF-8, so an & or = typed by the user cannot
                // split the form into extra fields.
                String commands = "title=" + URLEncoder.encode(title, "UTF-8") + "&content="
                        + URLEncoder.encode(description, "UTF-8");


                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");

                // The length is taken from commands.getBytes(). The URL-encoded string is pure
                // ASCII, so it matches the one byte per char that writeBytes sends.
                conn.setRequestProperty("Content-Length", Integer.toString(commands.getBytes().length));
                conn.setRequestProperty("Content-Language", "en-us");

                // Send request
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(commands);
                wr.flush();
                wr.close();

                // Reading the response message completes the exchange. The later connect call has
                // no effect on a connection that is already open.
                conn.getResponseMessage();
                conn.connect();
                // True means the tracker answered with a 2xx status; any other status or any
                // exception gives false.
                retValue = conn.getResponseCode() / 100 == 2;

            }
            // For the following exceptions we return false
            catch (MalformedURLException e) {
                retValue = false;
            } catch (ProtocolException e) {
                retValue = false;
            } catch (IOException e) {
                retValue = false;
            } catch (Exception e) {
                e.printStackTrace();
                retValue = false;
            } finally {
                // Runs on every path, including after any of the exceptions above.
                if (conn != null) conn.disconnect();
            }

            return retValue;
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // aBoolean is never null here, because every path through doInBackground assigns
            // retValue.
            if (aBoolean.equals(true))
                Toast.makeText(Report.this.getApplicationContext(), "Chyba úspešne nahlásená. Ďakujeme", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(Report.this.getApplicationContext(), "Vyskytla sa chyba", Toast.LENGTH_LONG).show();
        }
    }
}
