/*
 * Pulls every sprite, font, music track and sound the game uses out of an AssetManager and holds
 * them in public fields for screens to read. The constructor needs every file it names to be
 * loaded already, because AssetManager.get throws for assets that are not loaded. It sizes the
 * background and mode arrays from GameConfig counts, then fills the fields one atlas at a time,
 * with two helpers for the mode and car atlases. TextureAtlas.createSprite returns null for a
 * region name that is not in the atlas, so a renamed region shows up as a null field rather than
 * an error.
 */
package com.gw.studioz.unblock.my.car;

import com.game.ads.screens.RewardPopup;
import com.game.audio.MusicPlayer;
import com.game.audio.SoundEffect;
import com.game.layout.Align;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Assets {

    public Sprite restartIconSprites[];
    public Sprite bgSprites[];
    public Sprite modeSprites[];

    public static Assets instance;
    private AssetManager assetManager;

    public BitmapFont defaultFont, ariFont;
    public Sprite helpClose, helpHand, helpMask;

    public Sprite popMask, popUp, restartSprites[], menuSprites[], nextSprites[], menuOnSprites[], menuOffSprites[];
    public Sprite horizontalBar, verticalBar, menuFrame, movesPanel, sidePanel;
    public Sprite creditsClose, creditsPop, creditsMask, creditSprite, fbSprite, exitSprite, nameSprite;
    public Sprite buildSpriteA, buildSpriteB, carSprite, roadSprite, treeSprite, skySprite, wheelSprite;
    public Sprite playSpriteA, playSpriteB, helpSpriteA, helpSpriteB, starSprite, enterSprite;
    public Sprite lightSpriteA, lightSpriteB,lightSpriteBg1, lightSpriteBg2A, lightSpriteBg2B;
    public Sprite rateSpriteA, rateSpriteB, moreSpriteA, moreSpriteB, minigameSprite, achieveSprite;

    public MusicPlayer musicTrack, engineSound;
    public SoundEffect clickSound, victorySound;

    // Car Run Sprites
    public Sprite carRunSprites[][];
    public Sprite runSprites[], heroCar;

    public Sprite modeBg, modeButton, modeButtonDisabled, lockIcon, modeLockIcon;
    public Sprite backDisabled, back;

    /**
     * Read once from GameConfig. bgCount must be at least 3, because background indexes 0 to 2 are
     * filled directly; any slots above index 2 stay null.
     */
    private final int bgCount, extraCount;

    public RewardPopup rateDialog;
    public Align align;

    public Assets(AssetManager assetManager) {
        bgCount = GameConfig.getInstance().mapCount;
        extraCount = GameConfig.getInstance().extraCount;

        // Each two-element array holds the regions with index 0 and index 1 of a single atlas
        // name.
        restartSprites = new Sprite[2];
        menuSprites = new Sprite[2];
        menuOnSprites = new Sprite[2];
        menuOffSprites = new Sprite[2];
        nextSprites = new Sprite[2];
        restartIconSprites = new Sprite[2];

        //backgrounds
        bgSprites = new Sprite[bgCount];
        // One mode sprite per background plus the extras; for example, 3 maps and 2 extras give
        // mode regions 0 to 4.
        modeSprites = new Sprite[bgCount + extraCount];

        //car run sprites
        carRunSprites = new Sprite[3][4];
        runSprites = new Sprite[4];


        this.assetManager = assetManager;
        defaultFont = assetManager.get("data/font.fnt", BitmapFont.class);
        // The font is the instance held by the AssetManager, so the black colour applies wherever
        // this font is fetched.
        defaultFont.setColor(Color.BLACK);

        ariFont = assetManager.get("data/ari.fnt", BitmapFont.class);
        TextureAtlas atlas = assetManager.get("data/scn/help.pack", TextureAtlas.class);
        helpClose = atlas.createSprite("close");
        helpHand = atlas.createSprite("hand");
        helpMask = atlas.createSprite("mask");

        atlas = assetManager.get("data/scn/pop.pack", TextureAtlas.class);

        popMask = atlas.createSprite("mask");
        menuSprites[0] = atlas.createSprite("menu", 0);
        menuSprites[1] = atlas.createSprite("menu", 1);

        menuOffSprites[0] = atlas.createSprite("mOff", 0);
        menuOffSprites[1] = atlas.createSprite("mOff", 1);

        menuOnSprites[0] = atlas.createSprite("mOn", 0);
        menuOnSprites[1] = atlas.createSprite("mOn", 1);

        nextSprites[0] = atlas.createSprite("next", 0);
        nextSprites[1] = atlas.createSprite("next", 1);

        popUp = atlas.createSprite("popUp");
        movesPanel = atlas.createSprite("moves");
        sidePanel = atlas.createSprite("side");

        restartSprites[0] = atlas.createSprite("restart", 0);
        restartSprites[1] = atlas.createSprite("restart", 1);

        restartIconSprites[0] = atlas.createSprite("restartI", 0);
        restartIconSprites[1] = atlas.createSprite("restartI", 1);


        horizontalBar = atlas.createSprite("hor");
        verticalBar = atlas.createSprite("vert");
        // Index -1 selects the unindexed region named menu, which is separate from the menu
        // regions 0 and 1 taken above.
        menuFrame = atlas.createSprite("menu", -1);
        creditsClose = atlas.createSprite("crClose");
        creditsPop = atlas.createSprite("pop");
        creditsMask = atlas.createSprite("crMask");

        //**************************************************************************************//
        atlas = assetManager.get("data/scn/mm.pack", TextureAtlas.class);
        creditSprite = atlas.createSprite("credit");
        fbSprite = atlas.createSprite("fb");
        exitSprite = atlas.createSprite("exit");

        buildSpriteA = atlas.createSprite("build", 0);
        buildSpriteB = atlas.createSprite("build", 1);
        carSprite = atlas.createSprite("car");
        roadSprite = atlas.createSprite("road");
        skySprite = atlas.createSprite("sky");
        treeSprite = atlas.createSprite("tree");
        nameSprite = atlas.createSprite("name");
        wheelSprite = atlas.createSprite("wheel");

        playSpriteA = atlas.createSprite("play", 0);
        playSpriteB = atlas.createSprite("play", 1);

        helpSpriteA = atlas.createSprite("help", 0);
        helpSpriteB = atlas.createSprite("help", 1);

        starSprite = atlas.createSprite("star");
        //**************************************************************************************//

        //mode selection sprites
        loadModeSprites();

        //**************************************************************************************//
        atlas = assetManager.get("data/bg0/bg0.pack", TextureAtlas.class);
        bgSprites[0] = atlas.createSprite("bg");
        enterSprite = atlas.createSprite("enter");
        lightSpriteA = atlas.createSprite("light", 0);
        lightSpriteB = atlas.createSprite("light", 1);

        //**************************************************************************************//
        atlas = assetManager.get("data/bg1/bg1.pack", TextureAtlas.class);
        bgSprites[1] = atlas.createSprite("bg");
        // Only the light region with index 1 is taken from this atlas.
        lightSpriteBg1 = atlas.createSprite("light", 1);

        //**************************************************************************************//
        atlas = assetManager.get("data/bg2/bg2.pack", TextureAtlas.class);
        bgSprites[2] = atlas.createSprite("bg");
        lightSpriteBg2A = atlas.createSprite("light", 0);
        lightSpriteBg2B = atlas.createSprite("light", 1);

        musicTrack = new MusicPlayer(assetManager.get("data/sfx/music.mp3", Music.class), 0.5f, true);
        clickSound = new SoundEffect(assetManager.get("data/sfx/click.mp3", Sound.class));
        victorySound = new SoundEffect(assetManager.get("data/sfx/victory.mp3", Sound.class));
        engineSound = new MusicPlayer(assetManager.get("data/sfx/engineStart.mp3", Music.class), 1f, false);

        atlas = assetManager.get("data/more.pack", TextureAtlas.class);

        rateSpriteA = atlas.createSprite("rate", 0);
        rateSpriteB = atlas.createSprite("rate", 1);

        moreSpriteA = atlas.createSprite("more", 0);
        moreSpriteB = atlas.createSprite("more", 1);

        atlas = assetManager.get("data/extra.pack", TextureAtlas.class);
        minigameSprite = atlas.createSprite("mg");
        achieveSprite = atlas.createSprite("achieve");

        loadCarSprites();
    }

    private void loadCarSprites() {

        TextureAtlas atlas = this.assetManager.get("data/scn/cars.pack", TextureAtlas.class);

        // Loads run0 to run3, one for each slot of the four-element array.
        for(int i = 0; i < runSprites.length; i++){
            runSprites[i] = atlas.createSprite("run" + i);
        }

        heroCar = atlas.createSprite("hero");

        // Row i gets the regions named by the row digit followed by the frame digit; for example,
        // row 2 gets 20, 21, 22 and 23.
        for(int i = 0; i < 3; i++)
        {
            for(int j = 0; j < 4; j++){

                carRunSprites[i][0] = atlas.createSprite(i +"0");
                carRunSprites[i][1] = atlas.createSprite(i +"1");
                carRunSprites[i][2] = atlas.createSprite(i +"2");
                carRunSprites[i][3] = atlas.createSprite(i +"3");
            }
        }
    }

    private void loadModeSprites()
    {
        TextureAtlas atlas = this.assetManager.get("data/scn/mode.pack", TextureAtlas.class);

        modeBg = atlas.createSprite("modeBg");

        back = atlas.createSprite("back");
        backDisabled = atlas.createSprite("backD");

        modeButton = atlas.createSprite("button");
        modeButtonDisabled = atlas.createSprite("buttonD");

        lockIcon = atlas.createSprite("lock");
        modeLockIcon = atlas.createSprite("modeLock");

        // Mode regions are fetched by index, so the atlas must hold indexes 0 through bgCount +
        // extraCount - 1. A missing index leaves a null sprite.
        for(int i = 0; i < modeSprites.length; i++){
            modeSprites[i] = atlas.createSprite("mode", i);
        }
    }
}
