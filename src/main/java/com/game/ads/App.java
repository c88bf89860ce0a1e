/*
 * Loads the ad art from one texture atlas, builds a badge sparkle effect and loads the click
 * sound, all once, on the first getInstance call. That call must run on the render thread because
 * it creates textures.
 */
package com.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.game.audio.SoundEffect;

/**
 * Art and sound of the in-house ads, loaded on first use.
 */
public final class App {

    private static App instance;

    public Sprite closeSprite, mascotSprite, badgeSprite, bubbleSprite, buttonSprite, bannerSprite;
    public Sprite[] backdropSprites;
    public Sprite[] labelSprites;
    public ParticleEffect sparkleEffect;
    public SoundEffect clickSound;

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    private App() {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/gb/gb.pack"));
        closeSprite = atlas.createSprite("close");
        mascotSprite = atlas.createSprite("mascot");
        badgeSprite = atlas.createSprite("badge");
        bubbleSprite = atlas.createSprite("bubble");
        buttonSprite = atlas.createSprite("button");
        bannerSprite = atlas.createSprite("banner");
        // createSprites returns every region named "backdrop", ordered by index, and
        // Game.getBackdrop takes the first, so the atlas needs at least one.
        backdropSprites = atlas.createSprites("backdrop").toArray(Sprite.class);
        labelSprites = atlas.createSprites("label").toArray(Sprite.class);

        // Half a second of small badges flying out in every direction.
        ParticleEmitter sparkles = new ParticleEmitter();
        sparkles.setMaxParticleCount(20);
        sparkles.setSprites(new Array<>(new Sprite[] {new Sprite(badgeSprite)}));
        // Duration and life are in milliseconds, so 500 ms of emitting at up to 40 per second
        // gives about 20 badges, which the cap of 20 allows, and each lives up to 800 ms.
        sparkles.getDuration().setLow(500.0F);
        sparkles.getEmission().setHigh(40.0F);
        sparkles.getLife().setHigh(800.0F);
        sparkles.getXScale().setHigh(12.0F);
        sparkles.getVelocity().setActive(true);
        // Each badge gets a speed between 60 and 120 units per second.
        sparkles.getVelocity().setHigh(60.0F, 120.0F);
        sparkles.getAngle().setHigh(0.0F, 360.0F);
        sparkles.getTransparency().setHigh(1.0F);
        sparkleEffect = new ParticleEffect();
        sparkleEffect.getEmitters().add(sparkles);

        clickSound = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal("data/sfx/click.mp3")));
    }
}
