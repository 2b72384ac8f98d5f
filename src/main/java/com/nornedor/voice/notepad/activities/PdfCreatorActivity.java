package com.nornedor.voice.notepad.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nornedor.voice.notepad.R;

import app.ui.listeners.BasePdfActivity;
import app.pdf.PdfUtils.ExportCallback;
import app.ui.layouts.ContentLayout;
import app.ui.widgets.DividerView;
import app.ui.widgets.HorizontalLayout;
import app.ui.widgets.ImageWidget;
import app.ui.widgets.BaseView;
import androidx.appcompat.app.ActionBar;

import java.io.File;

/**
 * This Activity creates views for different parts of a PDF
 * and calls the method for converting these views into a PDF.
 */
public class PdfCreatorActivity extends BasePdfActivity {

    public ProgressBar progressBar;
    public long noteId;

    @Override
    public ContentLayout createContentView() {
        // Builds the PDF page view

        // ################# HEADER PART STARTS ###################
        // container view
        ContentLayout pdfPageView = new ContentLayout(getApplicationContext());

        // header container view
        BaseView headerContainerView = new HorizontalLayout(getApplicationContext());

        // logo view
        BaseView pdfLogoView = new ImageWidget(getApplicationContext());
        // The logo is 100 by 100 pixels with weight 1 inside the header row.
        LinearLayout.LayoutParams logoViewParams = new LinearLayout.LayoutParams(100, 100, 1.0f);
        ((ImageView) pdfLogoView.view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ((ImageView) pdfLogoView.view).setImageResource(R.mipmap.ic_launcher);
        logoViewParams.setMargins(0, 0, 0, 0);
        pdfLogoView.view.setLayoutParams(logoViewParams);
        ((LinearLayout) headerContainerView.view).addView(pdfLogoView.view);

        // add logo view to header view
        headerContainerView.addChild(pdfLogoView);

        // add header view to container view
        ((LinearLayout) pdfPageView.view).addView(headerContainerView.view);
        // The page keeps its own child list alongside the Android view hierarchy.
        pdfPageView.addChild(headerContainerView);

        // ################# DIVIDER PART STARTS ###################
        // divider view
        BaseView dividerView = new DividerView(getApplicationContext());
        dividerView.view.setBackgroundColor(Color.BLACK);
        // A full-width line 2 pixels high with no weight, so it does not take spare space.
        LinearLayout.LayoutParams dividerViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2, 0.0f);
        dividerView.view.setLayoutParams(dividerViewParams);

        // add divider view to container view
        ((LinearLayout) pdfPageView.view).addView(dividerView.view);
        pdfPageView.addChild(dividerView);

        // Only the header and divider are built here.
        return pdfPageView;
    }

    /**
     * This method is invoked when activity will be created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        progressBar = findViewById(R.id.pb_pdfLoading);

        // Configure the action bar if it exists
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            // Runs only once per action bar, guarded by its flag.
            actionBar.setDefaultDisplayHomeAsUpEnabled(false);
        }

        // Gets note ID to associate with PDF
        Bundle extras = this.getIntent().getExtras();
        // Without extras noteId stays 0.
        if (extras != null) {
            noteId = extras.getLong("id");
        }

        // The progress bar is hidden only on success; on failure it stays visible.
        this.createPdf("Speech Cornel Notes", new ExportCallback() {
            @Override
            public void onSuccess(File pdfFile) {
                // On success, notify the user in a Toast of creation success
                Toast.makeText(PdfCreatorActivity.this, getString(R.string.pdf_created), Toast.LENGTH_SHORT).show();

                // handling progressbar
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception exception) {
                // On failure, notify the user in a Toast of creation failure
                Toast.makeText(PdfCreatorActivity.this, getString(R.string.pdf_not_created), Toast.LENGTH_SHORT).show();
            }
        }, noteId, false);

    }

}
