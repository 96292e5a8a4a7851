package game;

/** A screen that sells a feature of the game (UpgradeScreen). */
public interface Upgradable {
}
