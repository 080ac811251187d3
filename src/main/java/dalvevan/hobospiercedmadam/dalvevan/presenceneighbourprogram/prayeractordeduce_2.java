package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

/**
 * Shows a download's progress: sum bytes of the current stage's size, on the progress bar and as a
 * percentage in the text.
 */
public final class prayeractordeduce_2 implements Runnable {
    public final int sum;

    public prayeractordeduce_2(int sum) {
        this.sum = sum;
    }

    @Override
    public final void run() {
        int stage = immediateurgent.currentStage;
        immediateurgent.progressBar.setMax(stage);
        immediateurgent.progressBar.setProgress(sum);
        immediateurgent.textView.setText(stage > 0 ? sum * 100L / stage + "%" : "");
    }
}
