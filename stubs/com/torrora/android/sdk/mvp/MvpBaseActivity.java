// Stand-in, part of the QuickGame SDK: the base of its pages. It makes the page's presenter, shows
// and hides a progress dialog and shows messages as toasts.
package com.torrora.android.sdk.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrora.android.sdk.kurveyingdisturbcrown.dalvevan_2;

public abstract class MvpBaseActivity extends AppCompatActivity {
    public dalvevan_2 autoharkenersstreet_4;
    private ProgressDialog progressDialog;

    public abstract dalvevan_2 blesscoffeecorrection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoharkenersstreet_4 = blesscoffeecorrection();
    }

    /** Shows the progress dialog with msg. */
    public void confirmhandsome(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /** Hides the progress dialog. */
    public void markrougheverything() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** Shows msg as a toast. */
    public void lovegroup(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
