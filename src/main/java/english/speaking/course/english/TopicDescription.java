/*
 * Shows one topic's text on its own screen, taking the title, position, "TopicWise" value and the
 * text itself from the extras of the launching intent.
 */
package english.speaking.course.english;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TopicDescription extends AppCompatActivity {

   TextView desc;

    public int pos;
    public int topicwise;
    String detail_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f6);
        // Expects the intent to carry extras; if getExtras returned null, this line would throw.
        getSupportActionBar().setTitle(this.getIntent().getExtras().getString("title"));
        pos = this.getIntent().getExtras().getInt("position");
        topicwise = this.getIntent().getExtras().getInt("TopicWise");
        detail_text = this.getIntent().getExtras().getString("des");
        desc = findViewById(R.id.Qg);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Sansation-Regular.ttf");
        desc.setTypeface(typeface);
        // Position 1800 holds plain text, all others are HTML
        if (pos == 1800) {
            desc.setText(detail_text);
        } else {
            desc.setText(Html.fromHtml(detail_text));
        }
    }






}
