/*
 * Behaves like InterstitialAdCallback and only narrows the constructor to a CreateNoteActivity.
 */
package notes;

import app.channel.ui.InterstitialAdCallback;

import com.belvavo.activities.CreateNoteActivity;

/** Shows the loaded interstitial over the note screen; load failures are ignored. */
public final class InterstitialLoadListener extends InterstitialAdCallback {
    public InterstitialLoadListener(CreateNoteActivity activity) {
        super(activity);
    }
}
