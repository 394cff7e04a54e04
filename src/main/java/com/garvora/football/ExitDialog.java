package com.garvora.football;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Asks whether to leave the game: Quit finishes the launcher, Play on closes the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;

    public ExitDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        setContentView(R.layout.exit_dialog);
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
        // Building one shows it at once.
        show();
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first; only Quit then finishes the activity.
        dismiss();
        if (v.getId() == R.id.exit_yes) activity.finish();
    }
}
