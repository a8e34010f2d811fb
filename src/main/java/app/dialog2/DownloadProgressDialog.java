/*
 * Shows a download progress bar with a percentage label and a count out of 100 in a
 * non-cancellable dialog. bindData resets all three views to zero, and setProgress later updates
 * them together; it dereferences the views directly, so it can only be called after findViews has
 * run.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelor.danaai.libbase.R;
import base.BaseDialog;

public class DownloadProgressDialog extends BaseDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    public ProgressBar progressBar;
    public TextView progressText;
    public TextView maxProgressText;

    @Override
    public void initWindow() {
        setContentView(R.layout.dialog_download_progress);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Screen width minus 60dp, e.g. 1080px at density 3 gives 900px.
        params.width = dm.widthPixels -
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        window.setAttributes(params);
    }

    @Override
    public void bindData() {
        // Back key cannot dismiss the dialog while the download runs.
        setCancelable(false);
        progressBar.setProgress(0);
        progressText.setText("0%");
        maxProgressText.setText("0/100");
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void findViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.tv_progress);
        maxProgressText = (TextView) findViewById(R.id.tv_max_progress);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Labels assume a scale of 100: progress 42 shows "42%" and "42/100".
        progressText.setText(progress + "%");
        maxProgressText.setText(progress + "/100");
    }
}
