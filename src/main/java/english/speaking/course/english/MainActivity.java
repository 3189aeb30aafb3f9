/*
 * Reads the title extra into the action bar. Only when file_downloaded is true does it wrap
 * abc.pdf from the files directory in a PdfPrintAdapter and start a print job under that title.
 */
package english.speaking.course.english;

import android.net.Uri;
import android.os.Bundle;
import android.print.PrintManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows a downloaded PDF: PreDownloadActivity saves it as abc.pdf in the files dir, and this hands
 * it to the system's print preview, where it is seen and printed.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        // When the extra is missing it counts as false, so the screen shows only its title and no
        // print job starts.
        if (getIntent().getBooleanExtra("file_downloaded", false)) {
            Uri uri = Uri.fromFile(new File(getFilesDir(), "abc.pdf"));
            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
            printManager.print(title, new PdfPrintAdapter(this, uri), null);
        }
    }
}
