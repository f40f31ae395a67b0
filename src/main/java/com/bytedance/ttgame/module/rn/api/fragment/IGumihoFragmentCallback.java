package com.bytedance.ttgame.module.rn.api.fragment;

import androidx.fragment.app.Fragment;

/** The game's callback of an RN page shown as a Fragment. */
public interface IGumihoFragmentCallback {

    void onSuccess(Fragment fragment);

    void onError(String code, String msg);

    /** The page left the back press to the game. */
    void onHostBackPressed(Fragment fragment);

    void onExit(Fragment fragment);

    /** The Fragment to show instead when the page can't load (null: none). */
    Fragment getErrorFragment();
}
