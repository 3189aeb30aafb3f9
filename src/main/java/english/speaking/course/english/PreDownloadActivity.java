/*
 * Downloads a PDF from the address passed in the intent into the app's files directory, with one
 * button that starts, pauses and resumes the transfer. onCreate reads the file_name and title
 * extras, configures PRDownloader with 30-second timeouts and wires the button. The click handler
 * checks the status of downloadIdOne to choose pause, resume or a fresh download, and the
 * download's listeners update the progress bar, texts and button. When the file is complete the
 * screen opens MainActivity with the title, the same address and a downloaded flag, then finishes;
 * onDestroy cancels any download tied to downloadIdOne.
 */
package english.speaking.course.english;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PreDownloadActivity extends AppCompatActivity {

    Button buttonOne;
    ProgressBar progressBarOne;
    /**
     * App-private files directory; every download is written there as abc.pdf, so a new download
     * reuses the same name.
     */
    private static String dirPath;
    String pdf_fileurl,pdf_title;
    private WebView webView;
    /**
     * 0 until a download is started and set back to 0 after a cancel or an error; the click
     * handler and onDestroy both act on it.
     */
    int downloadIdOne;
    public int pos;
    int count;

    TextView textViewProgressOne,percent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.D5);

        Bundle extras=getIntent().getExtras();
        // file_name holds the download address, not a local name; title labels the action bar and
        // is passed on at completion.
        pdf_fileurl=extras.getString("file_name");
        pdf_title= extras.getString("title");
        getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));

        // Timeouts are in milliseconds, so 30000 is 30 seconds for connecting and for reading;
        // initialize must run before any download call in the click handler.
        com.downloader.PRDownloaderConfig config = com.downloader.PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build();

        com.downloader.PRDownloader.initialize(getApplicationContext(), config);


        progressBarOne = findViewById(R.id.de);
        buttonOne = findViewById(R.id.q3);
        textViewProgressOne = findViewById(R.id.Ug);
        percent =findViewById(R.id.ke);

        dirPath = getApplicationContext().getFilesDir().toString();
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap during a running download only pauses it; the PAUSED check below resumes
                // it.
                if (com.downloader.Status.RUNNING == com.downloader.PRDownloader.getStatus(downloadIdOne)) {
                    com.downloader.PRDownloader.pause(downloadIdOne);
                    return;
                }

                // The button stays disabled from here until onStartOrResume fires, so quick
                // repeated taps cannot start or resume twice.
                buttonOne.setEnabled(false);
                progressBarOne.setIndeterminate(true);
                progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
                if (com.downloader.Status.PAUSED == com.downloader.PRDownloader.getStatus(downloadIdOne)) {
                    com.downloader.PRDownloader.resume(downloadIdOne);
                    return;
                }

                // download returns the id that getStatus, pause, resume and cancel all take.
                downloadIdOne = com.downloader.PRDownloader.download(pdf_fileurl, dirPath, "abc.pdf")
                        .build()
                        .setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                progressBarOne.setIndeterminate(false);
                                buttonOne.setEnabled(true);
                                buttonOne.setText("pause");
                            }
                        })
                        .setOnPauseListener(new com.downloader.OnPauseListener() {
                            @Override
                            public void onPause() {
                                buttonOne.setText("Resume");
                            }
                        })
                        .setOnCancelListener(new com.downloader.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                buttonOne.setText("Download File");
                                progressBarOne.setProgress(0);
                                textViewProgressOne.setText("");
                                downloadIdOne = 0;
                                progressBarOne.setIndeterminate(false);
                            }
                        })
                        .setOnProgressListener(new com.downloader.OnProgressListener() {
                            @Override
                            public void onProgress(com.downloader.Progress progress) {
                                // Whole percent in long arithmetic, truncated: 512000 of 2048000
                                // bytes gives 25, and 1999 of 2000 gives 99.
                                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                progressBarOne.setProgress((int) progressPercent);
                                textViewProgressOne.setText(ProgressUtils.getProgressText(progress.currentBytes, progress.totalBytes));
                                progressBarOne.setIndeterminate(false);
                                int downloadedPct=(int)(progress.currentBytes*100/progress.totalBytes);
                                percent.setText(String.valueOf(downloadedPct)+" %");
                                Log.e("file persentage", "Downloaded " + downloadedPct + "%");
                            }
                        })
                        .start(new com.downloader.OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // The button stays disabled so the finished file is not fetched
                                // again before the screen closes.
                                buttonOne.setEnabled(false);
                                buttonOne.setText("complete");
                                Intent i = new Intent(PreDownloadActivity.this,MainActivity.class);
                                i.putExtra("title",pdf_title);
                                i.putExtra("file_name", pdf_fileurl);
                                // Sends the same address in file_name with file_downloaded set to
                                // true; finish removes this screen so Back does not return to it.
                                i.putExtra("file_downloaded",true);
                                startActivity(i);
                                finish();



                            }
                            @Override
                            public void onError(com.downloader.Error error) {
                                buttonOne.setText("start");
                                // Resets the bar and texts and re-enables the button so the next
                                // tap can start over.
                                Toast.makeText(getApplicationContext(), getString(R.string.N) + " 1", Toast.LENGTH_SHORT).show();
                                textViewProgressOne.setText("");
                                progressBarOne.setProgress(0);
                                downloadIdOne = 0;
                                progressBarOne.setIndeterminate(false);
                                buttonOne.setEnabled(true);
                            }
                        });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A download still running would go on calling back into this closed screen.
        com.downloader.PRDownloader.cancel(downloadIdOne);
        super.onDestroy();
    }
}
