/*
 * Boots the game: creates the GameConfig singleton and signs in, starts ad requests, and queues
 * textures, fonts and audio in an AssetManager. A splash logo and progress bar show while these
 * load. lateUpdate advances loading each frame and, five seconds after it completes, builds
 * Assets.instance from the manager, attaches the rate dialog and moves to MenuScreen. update draws
 * the bar from the manager's progress, cropping the fill sprite according to its orientation
 * flags, while onResize positions the logo and bar.
 */
package com.gw.studioz.unblock.my.car.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.game.ads.Game;
import com.game.ads.AdOptions;
import com.game.ads.AdRequest;
import com.game.ads.AdSettings;
import com.game.ads.model.AdType;
import com.game.ads.units.BannerAd;
import com.game.ads.units.FullscreenAd;
import com.game.ads.units.IconAd;
import com.game.ads.units.MoreGamesAd;
import com.game.ads.screens.RewardPopup;
import com.game.core.GameScreen;
import com.game.layout.Align;
import com.game.layout.Align.Anchor;
import com.game.ui.widget.ProgressBar;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.MainGame;
import com.gw.studioz.unblock.my.car.RatePromptListener;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

public final class LoadingScreen extends GameScreen
{
	private float elapsed;
	private Align layoutHelper = Align.getInstance();
	private AssetManager assets;
	private Sprite logo;
	private ProgressBar progressBar;
	private TextureAtlas splash;

	public LoadingScreen()
	{
		super();
        MainGame.platformService.log("loadPrefrences ");
		// The config must exist before its platformHelper is read on the next line, and the helper
		// gets a reference to the config before signIn runs.
		GameConfig.createInstance();
		PlatformHelper helper = GameConfig.getInstance().platformHelper;
		helper.config = GameConfig.getInstance();
		helper.platform.signIn();

	    Game.init();
		AdSettings.initialDelay = -5.0F;
		Game adGame = Game.getInstance();
		// Only desktop builds request a banner. The icon, more-games and fullscreen requests below
		// run on every platform, each with a fresh AdRequest on the shared connection and its own
		// listener.
		if (Gdx.app.getType().equals(Application.ApplicationType.Desktop))
		{
			BannerAd banner = adGame.banner;
			banner.request = new AdRequest(adGame.connection);
			banner.request.load(AdType.GBBanner, banner.new LoadListener());
		}
		IconAd icon = adGame.icon;
		icon.request = new AdRequest(adGame.connection);
		icon.request.load(AdType.GBIcon, icon.new LoadListener());
		MoreGamesAd moreGames = adGame.moreGames;
		moreGames.request = new AdRequest(adGame.connection);
		moreGames.request.load(AdType.GBMore, moreGames.new LoadListener());
		FullscreenAd fullscreen = adGame.fullscreen;
		fullscreen.request = new AdRequest(adGame.connection);
		fullscreen.request.load(AdType.GBFull, fullscreen.new LoadListener());
		// More-games content is enabled but not shown automatically; icons and banners may appear
		// in it, but fullscreen ads may not.
		Game.getInstance().moreGames.enabled = true;
		AdOptions options = Game.getInstance().moreGames.options;
		options.autoShow = false;
		options.showIcons = true;
		options.showBanners = true;
		options.showFullscreen = false;

		// Queues 16 assets; the actual loading happens across frames as lateUpdate calls update,
		// not here.
		assets = new AssetManager();

		// Load resources
		assets.load("data/extra.pack", TextureAtlas.class);
		assets.load("data/font.fnt", BitmapFont.class);
		assets.load("data/ari.fnt", BitmapFont.class);

		assets.load("data/more.pack", TextureAtlas.class);
		assets.load("data/scn/mm.pack", TextureAtlas.class);
		assets.load("data/scn/mode.pack", TextureAtlas.class);
		assets.load("data/scn/cars.pack", TextureAtlas.class);
		assets.load("data/scn/pop.pack", TextureAtlas.class);
		assets.load("data/scn/help.pack", TextureAtlas.class);

		assets.load("data/bg0/bg0.pack", TextureAtlas.class);
		assets.load("data/bg1/bg1.pack", TextureAtlas.class);
		assets.load("data/bg2/bg2.pack", TextureAtlas.class);

		// Music objects stream from their file, while Sound objects are decoded into memory for
		// quick repeated playback.
		assets.load("data/sfx/music.mp3", com.badlogic.gdx.audio.Music.class);
		assets.load("data/sfx/engineStart.mp3", com.badlogic.gdx.audio.Music.class);
		assets.load("data/sfx/click.mp3", com.badlogic.gdx.audio.Sound.class);
		assets.load("data/sfx/victory.mp3",	com.badlogic.gdx.audio.Sound.class);

		// Loaded directly rather than through the manager, so the logo and bar can draw on the
		// first frame.
		splash = new TextureAtlas(
				Gdx.files.internal("data/splash/splash.pack"));
		logo = splash.createSprite("logo");
		progressBar = new ProgressBar(splash.createSprite("bar", 0), splash.createSprite("bar", 1));
		camera.setDesignWidth(800.0F);
	}

	@Override
	public final void lateUpdate(float deltaTime)
	{
		// assets.update() loads a slice and returns true only once everything queued is done, so
		// elapsed counts time since loading finished, not since the screen opened.
		if (assets.update())
		{
			elapsed += deltaTime;
			// keep the splash visible for a while after loading finished
			if (elapsed > 5.0F)
			{
				(Assets.instance = new Assets(assets)).align = layoutHelper;

				Assets instance = Assets.instance;
				instance.rateDialog = new RewardPopup(MainGame.platformService,
                        new RatePromptListener(instance));

                GameConfig.getInstance().platformHelper.platform.onScoreChanged(-1);

                // Runs on the first frame past five seconds, roughly 300 frames after loading ends
                // at 60 frames per second.
                game.transitionTo(new MenuScreen());
            }
		}
	}

	@Override
	public final void update(float delta)
	{
		batch.begin();
		logo.draw(batch);

		ProgressBar bar = progressBar;
		// getProgress gives a fraction from 0 to 1, which drives every case below.
		bar.progress = assets.getProgress();
		// The background draws first, so the fill lies on top of it.
		if (bar.background != null)
		{
			bar.background.setPosition(bar.x, bar.y);
			bar.background.draw(batch);
		}
		if (bar.fill != null)
		{
			if (bar.horizontal)
			{
				if (!bar.reverse)
				{
					if (!bar.invert)
					{
						// The fill is cropped, not stretched, because setBounds and setRegion
						// shrink together. At progress 0.25 with fillWidth 200, the sprite is 150
						// wide and its region starts a quarter of the way from u to u2.
						bar.fill.setBounds(bar.x + bar.fillOffset.x + bar.paddingX, bar.y + bar.fillOffset.y + bar.paddingY, bar.fillWidth * (1.0F - bar.progress), bar.fillHeight);
						bar.fill.setRegion((1.0F - bar.progress) * bar.u + bar.u2 * bar.progress, bar.v, bar.u2, bar.v2);
					}
					else
					{
						// Inverted: progress 0.25 gives width 50 and a region starting three
						// quarters of the way to u2, which is the last quarter of the texture.
						bar.fill.setBounds(bar.x + bar.fillOffset.x + bar.paddingX, bar.y + bar.fillOffset.y + bar.paddingY, bar.fillWidth * bar.progress, bar.fillHeight);
						bar.fill.setRegion(bar.progress * bar.u + bar.u2 * (1.0F - bar.progress), bar.v, bar.u2, bar.v2);
					}
					bar.fill.draw(batch);
				}
				else
				{
					if (!bar.invert)
					{
						// Reverse keeps the region's left edge at u and moves its right edge:
						// progress 0.25 gives width 50 over the first quarter of the texture.
						bar.fill.setBounds(bar.x + bar.fillOffset.x + bar.paddingX, bar.y + bar.fillOffset.y + bar.paddingY, bar.fillWidth * bar.progress, bar.fillHeight);
						bar.fill.setRegion(bar.u, bar.v, (1.0F - bar.progress) * bar.u + bar.u2 * bar.progress, bar.v2);
					}
					else
					{
						bar.fill.setBounds(bar.x + bar.fillOffset.x + bar.paddingX, bar.y + bar.fillOffset.y + bar.paddingY, bar.fillWidth * (1.0F - bar.progress), bar.fillHeight);
						bar.fill.setRegion(bar.u, bar.v, bar.progress * bar.u + bar.u2 * (1.0F - bar.progress), bar.v2);
					}
					bar.fill.draw(batch);
				}
			}
			else if (!bar.reverse)
			{
				// Vertical bars scale the height instead and move v the same way the horizontal
				// cases move u.
				bar.fill.setBounds(bar.paddingX + (bar.x + bar.fillOffset.x), bar.paddingY + (bar.y + bar.fillOffset.y), bar.fillWidth, bar.invert ? bar.fillHeight * bar.progress : bar.fillHeight * (1.0F - bar.progress));
				bar.fill.setRegion(bar.u, (1.0F - bar.progress) * bar.v + bar.v2 * bar.progress, bar.u2, bar.v2);
				bar.fill.draw(batch);
			}
			else
			{
				bar.fill.setBounds(bar.paddingX + (bar.x + bar.fillOffset.x), bar.paddingY + (bar.y + bar.fillOffset.y), bar.fillWidth, !bar.invert ? bar.fillHeight * bar.progress : bar.fillHeight * (1.0F - bar.progress));
				bar.fill.setRegion(bar.u, bar.progress * bar.v + bar.v2 * (1.0F - bar.progress), bar.u2, bar.v2);
				bar.fill.draw(batch);
			}
		}

		batch.end();
	}

	/** The splash atlas is only drawn here, so it goes with the screen. */
	@Override
	public final void disposeScreen()
	{
		splash.dispose();
	}

	@Override
	public final boolean handleBack()
	{
		// Back on this screen quits the application instead of switching screens.
		Gdx.app.exit();
		return false;
	}

	@Override
	public final void onResize()
	{
		// Scale & position
		float barHeight = 0.0F;
		Align.setAlignedCenteredPosition(logo, Anchor.CENTER, Anchor.CENTER, halfWidth, halfHeight, 0.0F, 0.0F);

		ProgressBar bar = progressBar;
		float centerX = halfWidth;
		float centerY = halfHeight;
		// Takes half the bar's width from the background, else the fill, else 0, so the bar
		// centres on the middle: a 300-wide background gives -150.
		float offsetX = 0.0F - (bar.background != null ? bar.background.getWidth() : bar.fill != null ? bar.fill.getWidth() : 0.0F) / 2.0F;
		if (bar.background != null)
		{
			barHeight = bar.background.getHeight();
		}
		else if (bar.fill != null)
		{
			barHeight = bar.fill.getHeight();
		}
		// A 20-high bar gives 70, which is the 80 offset minus half the height.
		float offsetY = 80.0F - barHeight / 2.0F;
		float barX = Align.computeAlignedCoordinate(Anchor.CENTER, centerX, centerX, offsetX);
		float barY = Align.computeAlignedCoordinate(Anchor.BOTTOM, centerY, centerY, offsetY);
		bar.x = barX;
		bar.y = barY;
	}

	@Override
	public final boolean shouldShowAds()
	{
		return false;
	}
}
