/*
 * Updates the progress bar and label from the sum given at construction and the stage size read
 * from GameUpdateUtil's shared fields.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

/**
 * Shows a download's progress: sum bytes of the current stage's size, on the progress bar and as a
 * percentage in the text.
 */
public final class ProgressRunnable implements Runnable {
    public final int sum;

    public ProgressRunnable(int sum) {
        this.sum = sum;
    }

    @Override
    public final void run() {
        // currentStage, progressBar and textView must all be set before this runs.
        int stage = GameUpdateUtil.currentStage;
        GameUpdateUtil.progressBar.setMax(stage);
        GameUpdateUtil.progressBar.setProgress(sum);
        // The multiplication is done in long, so a large sum cannot overflow int before the
        // division. For example, sum 512 of stage 2048 gives "25%", with the fraction cut off. A
        // stage of 0 clears the text instead of dividing by zero.
        GameUpdateUtil.textView.setText(stage > 0 ? sum * 100L / stage + "%" : "");
    }
}
