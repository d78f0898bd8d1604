package notes;

import com.belvavo.activities.CreateNoteActivity;

/** Shows the loaded interstitial over the note screen; load failures are ignored. */
public final class InterstitialLoadListener extends c6.b_2 {
    private final CreateNoteActivity activity;

    public InterstitialLoadListener(CreateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void j(t5.i_2 error) {
    }

    @Override
    public void k(Object ad) {
        ((c6.a_2) ad).e(activity);
    }
}
