package com.gw.studioz.unblock.my.car;

import com.game.ads.screens.RewardPopup;
import com.game.core.Prefs;
import com.game.core.Settings;

/**
 * Marks the game as rated when the rate popup closes, so it is not offered again.
 */
public final class RatePromptListener implements RewardPopup.CloseListener {

    final Assets assets;

    public RatePromptListener(Assets assets) {
        this.assets = assets;
    }

    @Override
    public void onClose() {
        //update the rated flag and save it, to not to show in future
        GameConfig.getInstance();
        Settings.isRated = true;
        // Saving under "ISRATED" keeps the flag across restarts; the name has to match wherever
        // the flag is read back.
        Prefs.putBool("ISRATED", Settings.isRated);
    }
}
