package com.gw.studioz.unblock.my.car;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.core.BaseGame;
import com.game.core.GameScreen;
import com.game.core.Settings;
import com.gw.studioz.unblock.my.car.platform.AndroidPlatformService;
import com.gw.studioz.unblock.my.car.platform.PlatformService;
import com.gw.studioz.unblock.my.car.screen.LoadingScreen;

/**
 * Root game object that keeps the platform service in a static field and names the settings store.
 */
public final class MainGame extends BaseGame {

    public static PlatformService platformService;

    public MainGame() {
        this(new AndroidPlatformService());
    }

    public MainGame(PlatformService platformService) {
        super(platformService);
        // A static copy lets code without a game reference reach the platform service; it holds
        // the service of the most recently constructed game.
        MainGame.platformService = platformService;

        // Set here before create runs, so preference loading uses this id and this preference
        // name.
        Settings.gameId = "umc";
        Settings.prefName = "umcPref";
    }

    @Override
    public GameScreen createInitialScreen() {
        return new LoadingScreen();
    }

    @Override
    public void create() {
        // The shared batch must exist before super.create, which may build the first screen that
        // draws with it.
        GameScreen.batch = new SpriteBatch();
        super.create();
    }
}
