/*
 * Closes the splash when its animation ends by popping the top back-stack entry of the hosting
 * activity; start and repeat are ignored.
 */
package velnelin.cardsgame.urcards;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashFragment fragment;

    SplashAnimationListener(SplashFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
