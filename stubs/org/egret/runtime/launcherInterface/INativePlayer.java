// Stand-in for the Egret runtime's player interface: only the bridge type the game's calls arrive on.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
