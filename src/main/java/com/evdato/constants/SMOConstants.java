package com.evdato.constants;

import com.evdato.utils.DisplayMatrix;

/**
 * Sizes in pixels shared by the post editor's element generators and resizers, and the two
 * resting positions of the calendar events panel.
 */
public final class SMOConstants {

    public static final int MARGIN_FOR_MOVER = 30;
    public static final int EXIRA_MARGIN_WIDTH = 40;
    public static final int EXIRA_MARGIN_HEIGHT = 40;
    public static final int MAIN_IMAGE_MARGIN = EXIRA_MARGIN_WIDTH / 2;
    public static final int CORNER_STROCK_MARGIN = MAIN_IMAGE_MARGIN;

    public static final int CORNER_BUBBLE_WIDTH = 40;
    public static final int CORNER_BUBBLE_HEIGHT = 40;
    public static final int SIDE_BUBBLE_WIDTH = 40;
    public static final int SIDE_BUBBLE_HEIGHT = 40;
    public static final int MOVER_BUBBLE_WIDTH = MARGIN_FOR_MOVER;
    public static final int MOVER_BUBBLE_HEIGHT = MARGIN_FOR_MOVER;

    public static final int SIDE_MARGIN = 130;
    public static final int TOP_BOTTOM_MARGIN = 80;
    public static final int MIN_TEXT_CONTAINER_WIDTH = 40;

    public static final int MIN_IMAGE_CONTAINER_HEIGHT_FOR_MOVER = 200;
    public static final int MIN_IMAGE_CONTAINER_WIDTH_FOR_MOVER = 200;
    public static final int MIN_TEXT_CONTAINER_HEIGHT_FOR_MOVER = 160;
    public static final int MIN_TEXT_CONTAINER_WIDTH_FOR_MOVER = 260;

    /**
     * Top and bottom Y of the calendar events panel, 660 design units apart.
     */
    public static final int MIN_HEIGHT = DisplayMatrix.getHeightRatio(140);
    public static final int MAX_HEIGHT = MIN_HEIGHT + DisplayMatrix.getHeightRatio(660);

    private SMOConstants() {
    }
}
