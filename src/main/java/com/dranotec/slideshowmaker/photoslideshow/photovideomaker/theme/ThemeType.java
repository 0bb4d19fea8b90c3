/*
 * Maps each theme to the transitions its slideshow may use. ImageCreatorService looks a theme up
 * by name with valueOf and picks one of its transitions at random between every two photos.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.theme;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect.SlideTransitions.Transition;

/**
 * The slideshow themes, in the order ThemeAdapter lists them. Each names the group of transitions
 * it draws with; Shuffle uses any of them. The name is the theme id App keeps and the name of the
 * theme's frame folder.
 */
public enum ThemeType {
    /**
     * Transition.values() returns a new array holding every transition in declaration order.
     */
    Shuffle(Transition.values()),
    Fade(Transition.Fade_TB, Transition.Fade_RL, Transition.Fade_BT, Transition.Fade_LR),
    Circle(Transition.Circle_in, Transition.Circle_in_BT, Transition.Circle_shape, Transition.Circle_shape_BT),
    Drawer(Transition.Roll2D_TB, Transition.Roll2D_BT, Transition.Roll2D_LR, Transition.Roll2D_RL),
    Push(Transition.Whole3D_TB, Transition.Whole3D_BT, Transition.Whole3D_LR, Transition.Whole3D_RL,
            Transition.SepartConbine_TB, Transition.SepartConbine_BT, Transition.SepartConbine_LR,
            Transition.SepartConbine_RL),
    Fence(Transition.Jalousie_BT, Transition.Jalousie_TB, Transition.Jalousie_LR, Transition.Jalousie_RL),
    Slice(Transition.Slice_BT, Transition.Slice_LR, Transition.Slice_Open_LR, Transition.Slice_Open_BT,
            Transition.Cross_Slice_BT, Transition.CrossOpenSlice_BT, Transition.Cross_Slice_LR,
            Transition.CrossOpenSlice_LR, Transition.RollInTurn_TB, Transition.RollInTurn_BT,
            Transition.RollInTurn_LR, Transition.RollInTurn_RL);

    /**
     * The array given to the constructor, kept as passed; each photo-to-photo step picks one entry
     * from it.
     */
    public final Transition[] transitions;

    /**
     * Varargs let each constant list its transitions inline.
     */
    ThemeType(Transition... transitions) {
        this.transitions = transitions;
    }
}
