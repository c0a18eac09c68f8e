/*
 * Shows the splash layout and, once its view exists, starts three tween animations on three card
 * images. Only the animation on card_view_4 carries SplashAnimationListener, so its end alone pops
 * the back stack, whatever stage the other two animations have reached.
 */
package velnelin.cardsgame.urcards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashFragment extends Fragment {

    private void configureLayout(RelativeLayout view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.splash_screen_fragment, null);
        configureLayout(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Pairings: tw1 is card_view_4 with twist_4, tw2 is card_view_2 with twist_1, and tw3 is
        // card_view_3 with twist_3.
        ImageView tw1 = (ImageView) view.findViewById(R.id.card_view_4);

        ImageView tw2 = (ImageView) view.findViewById(R.id.card_view_2);
        ImageView tw3 = (ImageView) view.findViewById(R.id.card_view_3);

        Animation tweenAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.twist_4);
        Animation tweenAnim3 = AnimationUtils.loadAnimation(getActivity(), R.anim.twist_3);

        Animation tweenAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.twist_1);

        // The listener is attached before the animation starts so its end is not missed.
        tweenAnim1.setAnimationListener(new SplashAnimationListener(this));
        tw1.startAnimation(tweenAnim1);
        tw3.startAnimation(tweenAnim3);

        tw2.startAnimation(tweenAnim2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
