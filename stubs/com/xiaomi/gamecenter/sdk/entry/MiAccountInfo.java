// Stand-in for the game-center SDK's signed-in account; no account is ever signed in here.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
