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

/**
 * Downloads one file from the URL given in the "file_name" extra into internal storage. A single
 * button starts the request, acts on a running or paused one, and the screen hands over to
 * MainActivity when the download finishes.
 */
public class PreDownloadActivity extends AppCompatActivity {

    Button buttonOne;
    ProgressBar progressBarOne;
    private static String dirPath;
    String pdf_fileurl,pdf_title;
    private WebView webView;
    int downloadIdOne;
    public int pos;
    int count;

    TextView textViewProgressOne,percent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.D5);

        Bundle extras=getIntent().getExtras();
        pdf_fileurl=extras.getString("file_name");
        pdf_title= extras.getString("title");
        getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));

        // Built and applied once in onCreate, before the click listener is registered, so every
        // request made from the button comes after it.
        com.downloader.j_2 config = com.downloader.j_2.f()
                .e(30000)
                .b(30000)
                .a();

        com.downloader.i_2.h(getApplicationContext(), config);


        progressBarOne = findViewById(R.id.de);
        buttonOne = findViewById(R.id.q3);
        textViewProgressOne = findViewById(R.id.Ug);
        percent =findViewById(R.id.ke);

        // The file name below is fixed, so each download from this screen writes to the same path
        // in the app's internal files directory.
        dirPath = getApplicationContext().getFilesDir().toString();
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the status is RUNNING, a click makes this call and returns. The button
                // stays enabled, and no new request is created.
                if (com.downloader.n_2.RUNNING == com.downloader.i_2.f(downloadIdOne)) {
                    com.downloader.i_2.i(downloadIdOne);
                    return;
                }

                // The button is disabled here. Only the first listener of the request and the
                // error handler below enable it again.
                buttonOne.setEnabled(false);
                progressBarOne.setIndeterminate(true);
                progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
                // A PAUSED request is handled under its existing id instead of starting a new one.
                if (com.downloader.n_2.PAUSED == com.downloader.i_2.f(downloadIdOne)) {
                    com.downloader.i_2.j(downloadIdOne);
                    return;
                }

                // Reached only when the status is neither RUNNING nor PAUSED. The returned id
                // replaces the previous one.
                downloadIdOne = com.downloader.i_2.e(pdf_fileurl, dirPath, "abc.pdf")
                        .g()
                        .P(new com.downloader.h_2() {
                            @Override
                            public void a() {
                                progressBarOne.setIndeterminate(false);
                                buttonOne.setEnabled(true);
                                buttonOne.setText("pause");
                            }
                        })
                        .N(new com.downloader.f_2() {
                            @Override
                            public void onPause() {
                                buttonOne.setText("Resume");
                            }
                        })
                        .M(new com.downloader.d_2() {
                            @Override
                            public void onCancel() {
                                buttonOne.setText("Download File");
                                progressBarOne.setProgress(0);
                                textViewProgressOne.setText("");
                                downloadIdOne = 0;
                                progressBarOne.setIndeterminate(false);
                            }
                        })
                        .O(new com.downloader.g_2() {
                            @Override
                            public void a(com.downloader.l_2 progress) {
                                // Multiplying before dividing keeps integer precision. For
                                // example, 250 of 1000 gives 250 * 100 / 1000 = 25, while 250 /
                                // 1000 * 100 would give 0.
                                long progressPercent = progress.b * 100 / progress.c;
                                progressBarOne.setProgress((int) progressPercent);
                                textViewProgressOne.setText(ProgressUtils.getProgressText(progress.b, progress.c));
                                progressBarOne.setIndeterminate(false);
                                int downloadedPct=(int)(progress.b*100/progress.c);
                                percent.setText(String.valueOf(downloadedPct)+" %");
                                Log.e("file persentage", "Downloaded " + downloadedPct + "%");
                            }
                        })
                        .Y(new com.downloader.e_2() {
                            @Override
                            public void a() {
                                buttonOne.setEnabled(false);
                                buttonOne.setText("complete");
                                // Passes the same title and URL on with file_downloaded set, then
                                // finishes so Back does not return to this screen.
                                Intent i = new Intent(PreDownloadActivity.this,MainActivity.class);
                                i.putExtra("title",pdf_title);
                                i.putExtra("file_name", pdf_fileurl);
                                i.putExtra("file_downloaded",true);
                                startActivity(i);
                                finish();



                            }
                            @Override
                            public void b(com.downloader.c_2 error) {
                                buttonOne.setText("start");
                                Toast.makeText(getApplicationContext(), getString(R.string.N) + " 1", Toast.LENGTH_SHORT).show();
                                textViewProgressOne.setText("");
                                progressBarOne.setProgress(0);
                                // Resetting to 0 restores the initial state, so the next click
                                // goes through the same checks as the first one did.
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
