/*
 * Compound view that inflates a link-preview layout and exposes its parts for callers to fill. The
 * constructor binds the child views and seeds their text and images from XML attributes. s and u
 * load an image from a URL into the favicon and thumbnail views. t switches to a loading state,
 * runs new e.i.b_2(listener).execute(url), and reveals the content when that listener is called.
 */
package com.dorlavio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import biz.qualaro.wink.R;

import e.k.a.s;
import e.k.a.w;

public class URLEmbeddedView extends ConstraintLayout {

    public TextView F;
    public TextView G;
    public TextView H;
    public ImageView I;
    public ImageView J;


    public ConstraintLayout K;     //used for showing loading progress bar
    public ConstraintLayout L; //used for displaying actual content
    public ProgressBar M;


    public URLEmbeddedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_url_embedded_view, this, true);

        F = findViewById(R.id.txtTitle);
        G = findViewById(R.id.txtDescription);
        H = findViewById(R.id.txtURL);
        I = findViewById(R.id.imgThumbnail);
        J = findViewById(R.id.imgFavorIcon);
        K = findViewById(R.id.cslOGP);
        L = findViewById(R.id.cslOGPData);
        M = findViewById(R.id.prg_loading);
        // Attribute indexes are matched to views as follows: 4 title, 0 description, 2 URL, 1
        // favicon resource, 3 thumbnail resource; getResourceId falls back to 0 when an attribute
        // is unset.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, e.i.c.b_2.a, 0, 0);
        if (typedArray != null) {
            F.setText(typedArray.getText(4));
            G.setText(typedArray.getText(0));
            H.setText(typedArray.getText(2));

            J.setImageResource(typedArray.getResourceId(1, 0));
            I.setImageResource(typedArray.getResourceId(3, 0));

            // The TypedArray must be recycled after reading and not touched afterwards.
            typedArray.recycle();
        }
    }

    /**
     * Loads url into J, setting both f and g of the request to ic_url; J is null only if the
     * layout lacks imgFavorIcon, and then nothing happens.
     */
    public void s(String url) {
        if (J != null) {
            w request = s.d().f(url);
            request.f = R.drawable.ic_url;
            request.g = R.drawable.ic_url;
            request.b(J, null);
        }
    }

    /**
     * Same as s but targets the thumbnail view I.
     */
    public void u(String url) {
        if (I != null) {
            w request = s.d().f(url);
            request.f = R.drawable.ic_url;
            request.g = R.drawable.ic_url;
            request.b(I, null);
        }
    }

    public interface b_2 {
        void a(e.i.a_2 ogpData);
    }

    /**
     * Each call resets the view to its loading state before starting a new load. INVISIBLE keeps
     * the content's space so the layout does not jump when it appears. The callback is optional,
     * and the listener only hides the spinner and shows content.
     */
    public void t(String url, b_2 callback) {
        M.setVisibility(View.VISIBLE);      //show progress bar when load preview
        K.setVisibility(View.VISIBLE);         //make sure OGP container is visible
        L.setVisibility(View.INVISIBLE);   //make content invisible

        e.i.b_2.a_2 linkPreviewListener = new e.i.b_2.a_2() {
            @Override
            public void a(e.i.a_2 ogpData) {
                //after preview loaded
                M.setVisibility(View.GONE);              //turn off progress bar
                L.setVisibility(View.VISIBLE);          //turn on content container

                if (callback != null) {
                    callback.a(ogpData);
                }
            }
        };

        new e.i.b_2(linkPreviewListener).execute(url);
    }
}
