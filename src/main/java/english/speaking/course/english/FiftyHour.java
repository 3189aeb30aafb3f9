/*
 * Opens a bundled asset page, named by the "file_name" extra, in a WebView with JavaScript
 * enabled, and titles the screen from the "title" extra. PaymentWebViewClient watches each
 * navigation: on the billing success or failure page it sets an activity result carrying a
 * "transStatus" message and finishes, and it loads all other URLs in the same WebView. The back
 * key walks back through the page history before closing the screen.
 */
package english.speaking.course.english;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class FiftyHour extends AppCompatActivity {
	private WebView webView;
	public int pos;
	String url,msisdn,mous,URL;
	int count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p4);
		Bundle extras = getIntent().getExtras();
		url    = getIntent().getExtras().getString("file_name");
		pos    = getIntent().getExtras().getInt("position");
		msisdn = extras.getString("msisdn");
		mous = extras.getString("minutes");

		getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
		// The extra is a path relative to the app's assets folder; for example, "a.html" opens the
		// asset of that name.
		URL = "file:///android_asset/"+url;
		getResources().getString(R.string.N);

		webView=findViewById(R.id.ji);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new PaymentWebViewClient());
		webView.loadUrl(URL);

		// The thread policy is set to permit everything after the first load has been requested,
		// so later disk or network calls on the main thread are not reported or penalized.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		count = 0;
	}


/**
 * Keys other than back go on to the default handling. Back with page history steps the WebView
 * back; back with no history finishes the activity.
 */
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		// Counts back presses only; the value is logged and drives no behaviour.
		count++;
		Log.e("count",String.valueOf(count));
		if (keyCode == KeyEvent.KEYCODE_BACK&&webView.canGoBack()) {
			webView.goBack();
		} else
		{
			finish();
		}

		return true;
	}
//Handles the billing result pages and loads every other URL in the WebView
	private class PaymentWebViewClient extends WebViewClient {
		ProgressDialog progressDialog=null;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Neither result branch returns early, so after finish() is requested the URL is still
			// passed to loadUrl below.
			if(url.contains("http://payments.example/wap/And_billing_success.php"))
			{
				Intent returnIntent = new Intent();
				returnIntent.putExtra("transStatus", (CharSequence) "Transaction Successful.");
				setResult(RESULT_OK, returnIntent);
				finish();
			}

			if(url.contains("http://payments.example/wap/And_billing_fail.php"))
			{
				Intent returnIntent = new Intent();
				returnIntent.putExtra("transStatus", (CharSequence) "Transaction Declined!");
				// A failure page reports RESULT_CANCELED, unlike the RESULT_OK that a success page
				// reports.
				setResult(RESULT_CANCELED, returnIntent);
				finish();
			}
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
			}
			// Returning true tells the WebView that the app handled the navigation, and loadUrl
			// keeps every URL, including tel: links, inside this WebView.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);


		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);


		}

	}
}
