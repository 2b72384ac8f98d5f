/*
 * Builds a PDF for a single note. createContentView supplies a header row with the app icon beside
 * an HTML credit line. onCreate reads the note id from the launching intent and calls the
 * inherited createPdf with a callback that reports the outcome by toast. This class never sets a
 * content view, so pb_pdfLoading must already be in the hierarchy that super.onCreate creates
 * before the lookup.
 */
package com.nornedor.voice.notepad.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nornedor.voice.notepad.R;

import androidx.appcompat.app.ActionBar;

import app.ui.layouts.ContentLayout;
import app.ui.widgets.HorizontalLayout;
import app.ui.widgets.ImageWidget;
import app.ui.widgets.TextWidget;
import app.ui.listeners.BasePdfActivity;
import app.pdf.PdfUtils.ExportCallback;

import java.io.File;

public class SimplePdfCreatorActivity extends BasePdfActivity {

    public ProgressBar progressBar;
    public long noteId;

    @Override
    public ContentLayout createContentView() {

        ContentLayout layout = new ContentLayout(getApplicationContext());
        HorizontalLayout infoHeader = new HorizontalLayout(getApplicationContext());

        ImageWidget logo = new ImageWidget(getApplicationContext());
        // The logo is 50x50 px with weight 1, and the credit has width 0 with weight 8, so
        // leftover row space is split 1:8. In a 950 px row, 900 px remain: the logo ends at 150 px
        // and the credit at 800 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50,50,1.0f);
        ((ImageView) logo.view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ((ImageView) logo.view).setImageResource(R.drawable.ic_launcher);
        logo.view.setLayoutParams(params);

        TextWidget credit = new TextWidget(getApplicationContext(), TextWidget.TextSize.P);
        // Html.fromHtml turns the br tag into a line break and the anchor into a URL span inside
        // the Spanned text.
        Spanned creditText = Html.fromHtml("Generated with: Speech Cornell Notes:<br><a href='https://play.google.com/store/apps/details?id=com.nornedor.voice.notepad'>https://play.google.com/store/apps/details?id=com.nornedor.voice.notepad</a>");

        ((TextView) credit.view).setText(creditText);
        credit.view.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,8.0f));


        ((LinearLayout) infoHeader.view).addView(logo.view);
        // Each child is added to the underlying LinearLayout and also registered with the wrapper
        // through addChild, and the same pair of calls is made for every child in this method.
        infoHeader.addChild(logo);
        ((LinearLayout) infoHeader.view).addView(credit.view);
        infoHeader.addChild(credit);

        ((LinearLayout) layout.view).addView(infoHeader.view);
        layout.addChild(infoHeader);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressBar = findViewById(R.id.pb_pdfLoading);

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            // Stops the action bar from showing an up arrow by default on this screen.
            actionBar.setDefaultDisplayHomeAsUpEnabled(false);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, and noteId also stays 0 when there
            // are no extras at all, so the export then runs with id 0.
            noteId = bundle.getLong("id");
        }
        createPdf("Voice Notes", new ExportCallback() {
            @Override
            public void onSuccess(File f) {
                Toast.makeText(SimplePdfCreatorActivity.this, getString(R.string.pdf_created), Toast.LENGTH_SHORT).show();
                // The progress bar is hidden only here, so after an error it stays on screen.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(SimplePdfCreatorActivity.this, getString(R.string.pdf_not_created), Toast.LENGTH_SHORT).show();
            }
        }, noteId, true);
    }
}
