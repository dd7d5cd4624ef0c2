/*
 * Builds a fixed preview of one of three website templates by stacking generated views inside a
 * FrameLayout, and picks the template from the int "position" intent extra. Each element is
 * described by an ImageViewParams or TextViewParams object. Its horizontal sizes and margins go
 * through DisplayMatrix.getWidthRatio and its vertical ones through getHeightRatio, and the
 * margins place the element from the container's top-left corner. The params go to an image, text
 * or rect generator, and that generator's view is added to the container. FrameLayout draws later
 * children over earlier ones, so the order of the blocks decides what covers what. Every generator
 * is also kept in a list for its kind, in creation order.
 */
package com.evdato.activity.websiteSection;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdato.R;
import com.evdato.generator.WebsiteImageGenerator;
import com.evdato.generator.WebsiteRectGenerator;
import com.evdato.generator.WebsiteTextGenerator;
import com.evdato.params.ImageViewParams;
import com.evdato.params.TextViewParams;
import com.evdato.utils.DisplayMatrix;

import java.util.ArrayList;
import java.util.List;

public class WebsiteEditorActivity extends Activity {

    private static final int TITLE_BAR_HEIGHT = 145;

    /**
     * Parent of every generated view. Nothing is placed relative to another view: each element
     * carries its own margins, so moving one element never shifts the others, and the order of the
     * addView calls is the only thing that sets which element draws on top.
     */
    private FrameLayout mainContainer;
    /**
     * Scratch references that each block reassigns. After onCreate they point only at the last
     * image, text and rect generator the chosen template created. Earlier generators stay
     * reachable through the lists below.
     */
    private WebsiteImageGenerator imageGenerator;
    private WebsiteTextGenerator textGenerator;
    private WebsiteRectGenerator rectGenerator;
    /**
     * Every generator of each kind, in the order its view was added to the container. That order
     * follows the code, not the screen. In template 2, for example, the third card row adds its
     * right-column texts before its left-column ones.
     */
    private List<WebsiteImageGenerator> imageGenerators;
    private List<WebsiteTextGenerator> textGenerators;
    private List<WebsiteRectGenerator> rectGenerators;
    private ImageView ivWebsiteEditorBack;
    /**
     * Template index, read once in onCreate. Only 0, 1 and 2 lead to a branch, so any other value
     * leaves the container with just what the layout file gives it.
     */
    private int position;

    /**
     * Prepares the window, inflates the layout, wires the back arrow, then builds the chosen
     * template in a single pass. Nothing here rebuilds or updates the views afterwards, so every
     * element's size, place, text and colour is fixed at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView. Android throws once content has been
        // added, so this call must stay above the layout inflation.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, and the translucent
        // navigation flag lets content draw behind the navigation bar. Together they let the
        // layout reach under the system bars.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Must come before every findViewById below, which looks views up in this inflated layout.
        setContentView(R.layout.activity_website_editor);


        // The lists are created new on each onCreate, so they hold only the generators of the
        // template built in this call. They must exist before the branches run, because every
        // block adds to them.
        imageGenerators = new ArrayList<WebsiteImageGenerator>();
        textGenerators = new ArrayList<WebsiteTextGenerator>();
        rectGenerators = new ArrayList<WebsiteRectGenerator>();

        // Every template branch adds its views straight into this container. If the id were
        // missing from activity_website_editor, the first addView would throw a
        // NullPointerException.
        mainContainer = (FrameLayout) findViewById(R.id.flWebsiteEditorMainContainer);

        ivWebsiteEditorBack = (ImageView) findViewById(R.id.ivWebsiteEditorActivityBack);
        // The back arrow behaves like the system back key. With no onBackPressed override in this
        // class, Activity's default applies and closes this screen.
        ivWebsiteEditorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // the position picks which website template gets laid out
        position = getIntent().getIntExtra("position",0);

        // Template 0. From top to bottom it lays out a header image with a nav row, a headline and
        // a green button, then a name heading, five paragraph lines, three icons with captions, a
        // three-column link list, a 2 by 2 image grid, and a green footer band with three images
        // and two labels.
        if(position == 0) {
            // Header image at the origin, 720 wide and 350 tall. The 720 width matches the
            // full-width footer band later in this branch. As the first child of the container, it
            // sits below everything else the branch adds.
            ImageViewParams params = new ImageViewParams();
            params.setHeight(DisplayMatrix.getHeightRatio(350));
            params.setWidth(DisplayMatrix.getWidthRatio(720));
            params.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params.setMarginTop(DisplayMatrix.getHeightRatio(0));
            imageGenerator = new WebsiteImageGenerator(this, params);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Headline at (150, 127), over the header image. The Arvo typeface loaded here is used
            // by this view only in this template. createFromAsset throws a RuntimeException if the
            // font file is missing from assets, and that would abort onCreate.
            TextViewParams params2 = new TextViewParams();
            params2.setMarginTop(DisplayMatrix.getHeightRatio(127));
            params2.setMarginLeft(DisplayMatrix.getWidthRatio(150));
            params2.setText("May I introduce myself?");
            params2.setSize(18);
            params2.setColorString("#ffffff");
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Arvo-Regular.ttf");
            params2.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params2);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Subtitle 48 below the headline (175 minus 127). font2 is loaded here and reused by
            // the button label, the paragraph lines, the link list and the footer texts, so
            // swapping this font restyles all of them at once.
            TextViewParams params3 = new TextViewParams();
            params3.setMarginTop(DisplayMatrix.getHeightRatio(175));
            params3.setMarginLeft(DisplayMatrix.getWidthRatio(240));
            params3.setText("Front Design | UI/UX Design");
            params3.setSize(10);
            params3.setColorString("#ffffff");
            Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
            params3.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params3);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Button background: a rect 200 wide and 50 tall at (266, 321). It spans x 266 to 466
            // and y 321 to 371, so it straddles the header's bottom edge at 350. The rect
            // generator takes TextViewParams and exposes a textView field, not an imageView.
            TextViewParams params4 = new TextViewParams();
            params4.setHeight(DisplayMatrix.getHeightRatio(50));
            params4.setWidth(DisplayMatrix.getWidthRatio(200));
            params4.setMarginLeft(DisplayMatrix.getWidthRatio(266));
            params4.setMarginTop(DisplayMatrix.getHeightRatio(321));
            params4.setColorString("#00C89F");
            rectGenerator = new WebsiteRectGenerator(this, params4);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Button label at (320, 335), inside the rect above it. It must be added after the
            // rect, or the rect would paint over it.
            TextViewParams params5 = new TextViewParams();
            params5.setMarginTop(DisplayMatrix.getHeightRatio(335));
            params5.setMarginLeft(DisplayMatrix.getWidthRatio(320));
            params5.setText("GO AHEAD");
            params5.setSize(10);
            params5.setColorString("#ffffff");
            params5.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params5);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Navigation row. This label and the next four share top 25, size 9 and Oswald Light
            // (font3). They differ only in their left margins (52, 400, 460, 550, 610) and colour,
            // so moving the row means editing all five tops.
            TextViewParams params6 = new TextViewParams();
            params6.setMarginTop(DisplayMatrix.getHeightRatio(25));
            params6.setMarginLeft(DisplayMatrix.getWidthRatio(52));
            params6.setText("LOGO");
            params6.setSize(9);
            params6.setColorString("#ffffff");
            Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Light.ttf");
            params6.setTypeface(font3);
            textGenerator = new WebsiteTextGenerator(this, params6);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // START opens the right-hand group of nav labels. The gap to the next left margin is
            // 60 here (400 to 460), because each left margin is set by hand.
            TextViewParams params7 = new TextViewParams();
            params7.setMarginTop(DisplayMatrix.getHeightRatio(25));
            params7.setMarginLeft(DisplayMatrix.getWidthRatio(400));
            params7.setText("START");
            params7.setSize(9);
            params7.setColorString("#ffffff");
            params7.setTypeface(font3);
            textGenerator = new WebsiteTextGenerator(this, params7);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // The only green nav label; the other four are white. The same accent appears on the
            // button, the name heading and the icon captions.
            TextViewParams params8 = new TextViewParams();
            params8.setMarginTop(DisplayMatrix.getHeightRatio(25));
            params8.setMarginLeft(DisplayMatrix.getWidthRatio(460));
            params8.setText("ABOUT ME");
            params8.setSize(9);
            params8.setColorString("#00C89F");
            params8.setTypeface(font3);
            textGenerator = new WebsiteTextGenerator(this, params8);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // WORK and CONTACT at lefts 550 and 610. The spacing between the right-hand labels
            // runs 60, 90 and 60, which matches no fixed step, so inserting a label means
            // re-picking the margins around it.
            TextViewParams params9 = new TextViewParams();
            params9.setMarginTop(DisplayMatrix.getHeightRatio(25));
            params9.setMarginLeft(DisplayMatrix.getWidthRatio(550));
            params9.setText("WORK");
            params9.setSize(9);
            params9.setColorString("#ffffff");
            params9.setTypeface(font3);
            textGenerator = new WebsiteTextGenerator(this, params9);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params10 = new TextViewParams();
            params10.setMarginTop(DisplayMatrix.getHeightRatio(25));
            params10.setMarginLeft(DisplayMatrix.getWidthRatio(610));
            params10.setText("CONTACT");
            params10.setSize(9);
            params10.setColorString("#ffffff");
            params10.setTypeface(font3);
            textGenerator = new WebsiteTextGenerator(this, params10);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Name heading at top 415, below the header, in OpenSans Bold. It is the only use of
            // that font in this template.
            TextViewParams params11 = new TextViewParams();
            params11.setMarginTop(DisplayMatrix.getHeightRatio(415));
            params11.setMarginLeft(DisplayMatrix.getWidthRatio(225));
            params11.setText("JANE DOE");
            params11.setSize(15);
            params11.setColorString("#00C89F");
            Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
            params11.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params11);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Five grey paragraph lines, one text view per line. Their tops step by 30 (490, 520,
            // 550, 580, 610), and each line's left margin (84, 70, 60, 80, 230) is picked by hand
            // for its length. The line breaks are therefore fixed by how the copy is split across
            // views.
            TextViewParams params12 = new TextViewParams();
            params12.setMarginTop(DisplayMatrix.getHeightRatio(490));
            params12.setMarginLeft(DisplayMatrix.getWidthRatio(84));
            params12.setText("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aut ea");
            params12.setSize(10);
            params12.setColorString("#95a5a6");
            params12.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params12);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Second paragraph line. Its left margin, 70, is 14 less than the first line's, to
            // suit this line's length.
            TextViewParams params13 = new TextViewParams();
            params13.setMarginTop(DisplayMatrix.getHeightRatio(520));
            params13.setMarginLeft(DisplayMatrix.getWidthRatio(70));
            params13.setText("Consectetur adipisicing elit. Aut eal orem ipsum dolor sit ametingrd ");
            params13.setSize(10);
            params13.setColorString("#95a5a6");
            params13.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params13);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params14 = new TextViewParams();
            params14.setMarginTop(DisplayMatrix.getHeightRatio(550));
            params14.setMarginLeft(DisplayMatrix.getWidthRatio(60));
            params14.setText("Aut eal orem ipsum dolor sit Consectetur adipisicing elit. ametingrd to");
            params14.setSize(10);
            params14.setColorString("#95a5a6");
            params14.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params14);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params15 = new TextViewParams();
            params15.setMarginTop(DisplayMatrix.getHeightRatio(580));
            params15.setMarginLeft(DisplayMatrix.getWidthRatio(80));
            params15.setText("ametingrd consectetur adipisicing elit.To eal orem ipsum dolor sit ");
            params15.setSize(10);
            params15.setColorString("#95a5a6");
            params15.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params15);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Last paragraph line. It is much shorter than the others, which is why its left
            // margin is 230 rather than one near 70.
            TextViewParams params16 = new TextViewParams();
            params16.setMarginTop(DisplayMatrix.getHeightRatio(610));
            params16.setMarginLeft(DisplayMatrix.getWidthRatio(230));
            params16.setText("Smngrd consectetur elit. ");
            params16.setSize(10);
            params16.setColorString("#95a5a6");
            params16.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params16);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Three 50 by 50 icons in a row at top 695, with left edges 130, 357 and 567. Their
            // bottoms are at 745 (695 plus 50), and the captions below start at 773, 28 lower.
            ImageViewParams params17 = new ImageViewParams();
            params17.setHeight(DisplayMatrix.getHeightRatio(50));
            params17.setWidth(DisplayMatrix.getWidthRatio(50));
            params17.setMarginLeft(DisplayMatrix.getWidthRatio(130));
            params17.setMarginTop(DisplayMatrix.getHeightRatio(695));
            imageGenerator = new WebsiteImageGenerator(this, params17);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params18 = new ImageViewParams();
            params18.setHeight(DisplayMatrix.getHeightRatio(50));
            params18.setWidth(DisplayMatrix.getWidthRatio(50));
            params18.setMarginLeft(DisplayMatrix.getWidthRatio(357));
            params18.setMarginTop(DisplayMatrix.getHeightRatio(695));
            imageGenerator = new WebsiteImageGenerator(this, params18);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Right icon of the row, at left 567. The three icons are spaced 227 and then 210
            // apart, so the row is not evenly spaced.
            ImageViewParams params19 = new ImageViewParams();
            params19.setHeight(DisplayMatrix.getHeightRatio(50));
            params19.setWidth(DisplayMatrix.getWidthRatio(50));
            params19.setMarginLeft(DisplayMatrix.getWidthRatio(567));
            params19.setMarginTop(DisplayMatrix.getHeightRatio(695));
            imageGenerator = new WebsiteImageGenerator(this, params19);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // First icon caption, at left 75. This loads Roboto, which only the three captions
            // share.
            TextViewParams params20 = new TextViewParams();
            params20.setMarginTop(DisplayMatrix.getHeightRatio(773));
            params20.setMarginLeft(DisplayMatrix.getWidthRatio(75));
            params20.setText("Sketching is Fun");
            params20.setSize(10);
            params20.setColorString("#00C89F");
            Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            params20.setTypeface(font5);
            textGenerator = new WebsiteTextGenerator(this, params20);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Middle caption at left 290, 67 left of the middle icon's edge at 357. Each caption's
            // left margin is set by hand rather than derived from its icon.
            TextViewParams params21 = new TextViewParams();
            params21.setMarginTop(DisplayMatrix.getHeightRatio(773));
            params21.setMarginLeft(DisplayMatrix.getWidthRatio(290));
            params21.setText("Design Afterwards");
            params21.setSize(10);
            params21.setColorString("#00C89F");
            params21.setTypeface(font5);
            textGenerator = new WebsiteTextGenerator(this, params21);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params22 = new TextViewParams();
            params22.setMarginTop(DisplayMatrix.getHeightRatio(773));
            params22.setMarginLeft(DisplayMatrix.getWidthRatio(550));
            params22.setText("Finalize");
            params22.setSize(10);
            params22.setColorString("#00C89F");
            params22.setTypeface(font5);
            textGenerator = new WebsiteTextGenerator(this, params22);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Link list: 18 grey size-8 entries in three columns (left 45, 270 and 500) and six
            // rows, with tops stepping by 25 from 825 to 950. Entries are added column by column,
            // so textGenerators holds all of column one before any of column two.
            TextViewParams params23 = new TextViewParams();
            params23.setMarginTop(DisplayMatrix.getHeightRatio(825));
            params23.setMarginLeft(DisplayMatrix.getWidthRatio(45));
            params23.setText("Lorem ipsum dolor sit ametnl");
            params23.setSize(8);
            params23.setColorString("#95a5a6");
            params23.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params23);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params24 = new TextViewParams();
            params24.setMarginTop(DisplayMatrix.getHeightRatio(850));
            params24.setMarginLeft(DisplayMatrix.getWidthRatio(45));
            params24.setText("Lorem ipsum dolor sit ametnl");
            params24.setSize(8);
            params24.setColorString("#95a5a6");
            params24.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params24);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params25 = new TextViewParams();
            params25.setMarginTop(DisplayMatrix.getHeightRatio(875));
            params25.setMarginLeft(DisplayMatrix.getWidthRatio(45));
            params25.setText("Lorem ipsum dolor sit ametnl");
            params25.setSize(8);
            params25.setColorString("#95a5a6");
            params25.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params25);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params26 = new TextViewParams();
            params26.setMarginTop(DisplayMatrix.getHeightRatio(900));
            params26.setMarginLeft(DisplayMatrix.getWidthRatio(45));
            params26.setText("Lorem ipsum dolor sit ametnl");
            params26.setSize(8);
            params26.setColorString("#95a5a6");
            params26.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params26);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params27 = new TextViewParams();
            params27.setMarginTop(DisplayMatrix.getHeightRatio(925));
            params27.setMarginLeft(DisplayMatrix.getWidthRatio(45));
            params27.setText("Lorem ipsum dolor sit ametnl");
            params27.setSize(8);
            params27.setColorString("#95a5a6");
            params27.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params27);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params28 = new TextViewParams();
            params28.setMarginTop(DisplayMatrix.getHeightRatio(950));
            params28.setMarginLeft(DisplayMatrix.getWidthRatio(45));
            params28.setText("Lorem ipsum dolor sit ametnl");
            params28.setSize(8);
            params28.setColorString("#95a5a6");
            params28.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params28);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Second column of the link list. Its tops restart at 825, and this entry and the next
            // five go at left 270.
            TextViewParams params29 = new TextViewParams();
            params29.setMarginTop(DisplayMatrix.getHeightRatio(825));
            params29.setMarginLeft(DisplayMatrix.getWidthRatio(270));
            params29.setText("Lorem ipsum dolor sit ametnl");
            params29.setSize(8);
            params29.setColorString("#95a5a6");
            params29.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params29);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params30 = new TextViewParams();
            params30.setMarginTop(DisplayMatrix.getHeightRatio(850));
            params30.setMarginLeft(DisplayMatrix.getWidthRatio(270));
            params30.setText("Lorem ipsum dolor sit ametnl");
            params30.setSize(8);
            params30.setColorString("#95a5a6");
            params30.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params30);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params31 = new TextViewParams();
            params31.setMarginTop(DisplayMatrix.getHeightRatio(875));
            params31.setMarginLeft(DisplayMatrix.getWidthRatio(270));
            params31.setText("Lorem ipsum dolor sit ametnl");
            params31.setSize(8);
            params31.setColorString("#95a5a6");
            params31.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params31);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params32 = new TextViewParams();
            params32.setMarginTop(DisplayMatrix.getHeightRatio(900));
            params32.setMarginLeft(DisplayMatrix.getWidthRatio(270));
            params32.setText("Lorem ipsum dolor sit ametnl");
            params32.setSize(8);
            params32.setColorString("#95a5a6");
            params32.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params32);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params33 = new TextViewParams();
            params33.setMarginTop(DisplayMatrix.getHeightRatio(925));
            params33.setMarginLeft(DisplayMatrix.getWidthRatio(270));
            params33.setText("Lorem ipsum dolor sit ametnl");
            params33.setSize(8);
            params33.setColorString("#95a5a6");
            params33.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params33);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params34 = new TextViewParams();
            params34.setMarginTop(DisplayMatrix.getHeightRatio(950));
            params34.setMarginLeft(DisplayMatrix.getWidthRatio(270));
            params34.setText("Lorem ipsum dolor sit ametnl");
            params34.setSize(8);
            params34.setColorString("#95a5a6");
            params34.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params34);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Third column of the link list, again starting at top 825, with the six entries at
            // left 500.
            TextViewParams params35 = new TextViewParams();
            params35.setMarginTop(DisplayMatrix.getHeightRatio(825));
            params35.setMarginLeft(DisplayMatrix.getWidthRatio(500));
            params35.setText("Lorem ipsum dolor sit ametnl");
            params35.setSize(8);
            params35.setColorString("#95a5a6");
            params35.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params35);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params36 = new TextViewParams();
            params36.setMarginTop(DisplayMatrix.getHeightRatio(850));
            params36.setMarginLeft(DisplayMatrix.getWidthRatio(500));
            params36.setText("Lorem ipsum dolor sit ametnl");
            params36.setSize(8);
            params36.setColorString("#95a5a6");
            params36.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params36);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params37 = new TextViewParams();
            params37.setMarginTop(DisplayMatrix.getHeightRatio(875));
            params37.setMarginLeft(DisplayMatrix.getWidthRatio(500));
            params37.setText("Lorem ipsum dolor sit ametnl");
            params37.setSize(8);
            params37.setColorString("#95a5a6");
            params37.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params37);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params38 = new TextViewParams();
            params38.setMarginTop(DisplayMatrix.getHeightRatio(900));
            params38.setMarginLeft(DisplayMatrix.getWidthRatio(500));
            params38.setText("Lorem ipsum dolor sit ametnl");
            params38.setSize(8);
            params38.setColorString("#95a5a6");
            params38.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params38);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params39 = new TextViewParams();
            params39.setMarginTop(DisplayMatrix.getHeightRatio(925));
            params39.setMarginLeft(DisplayMatrix.getWidthRatio(500));
            params39.setText("Lorem ipsum dolor sit ametnl");
            params39.setSize(8);
            params39.setColorString("#95a5a6");
            params39.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params39);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params40 = new TextViewParams();
            params40.setMarginTop(DisplayMatrix.getHeightRatio(950));
            params40.setMarginLeft(DisplayMatrix.getWidthRatio(500));
            params40.setText("Lorem ipsum dolor sit ametnl");
            params40.setSize(8);
            params40.setColorString("#95a5a6");
            params40.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params40);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // 2 by 2 grid of 300 by 200 images. The columns span x 12 to 312 and 407 to 707, and
            // the rows span y 1013 to 1213 and 1255 to 1455, leaving a 42 gap between rows. The
            // images are added down the left column first, then down the right.
            ImageViewParams params41 = new ImageViewParams();
            params41.setHeight(DisplayMatrix.getHeightRatio(200));
            params41.setWidth(DisplayMatrix.getWidthRatio(300));
            params41.setMarginLeft(DisplayMatrix.getWidthRatio(12));
            params41.setMarginTop(DisplayMatrix.getHeightRatio(1013));
            imageGenerator = new WebsiteImageGenerator(this, params41);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params42 = new ImageViewParams();
            params42.setHeight(DisplayMatrix.getHeightRatio(200));
            params42.setWidth(DisplayMatrix.getWidthRatio(300));
            params42.setMarginLeft(DisplayMatrix.getWidthRatio(12));
            params42.setMarginTop(DisplayMatrix.getHeightRatio(1255));
            imageGenerator = new WebsiteImageGenerator(this, params42);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Right column of the grid. It uses the same two tops as the left column, 1013 and
            // 1255.
            ImageViewParams params43 = new ImageViewParams();
            params43.setHeight(DisplayMatrix.getHeightRatio(200));
            params43.setWidth(DisplayMatrix.getWidthRatio(300));
            params43.setMarginLeft(DisplayMatrix.getWidthRatio(407));
            params43.setMarginTop(DisplayMatrix.getHeightRatio(1013));
            imageGenerator = new WebsiteImageGenerator(this, params43);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params44 = new ImageViewParams();
            params44.setHeight(DisplayMatrix.getHeightRatio(200));
            params44.setWidth(DisplayMatrix.getWidthRatio(300));
            params44.setMarginLeft(DisplayMatrix.getWidthRatio(407));
            params44.setMarginTop(DisplayMatrix.getHeightRatio(1255));
            imageGenerator = new WebsiteImageGenerator(this, params44);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Green footer band, 720 wide, from top 1555 to 1755. It is added before the three
            // images and two labels that overlap it, so those draw on top of the band.
            TextViewParams params45 = new TextViewParams();
            params45.setHeight(DisplayMatrix.getHeightRatio(200));
            params45.setWidth(DisplayMatrix.getWidthRatio(720));
            params45.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params45.setMarginTop(DisplayMatrix.getHeightRatio(1555));
            params45.setColorString("#00C89F");
            rectGenerator = new WebsiteRectGenerator(this, params45);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Three 80 by 80 images at top 1515, at left 72, 323 and 569. They start 40 above the
            // band's top and end at 1595, so they straddle its upper edge.
            ImageViewParams params46 = new ImageViewParams();
            params46.setHeight(DisplayMatrix.getHeightRatio(80));
            params46.setWidth(DisplayMatrix.getWidthRatio(80));
            params46.setMarginLeft(DisplayMatrix.getWidthRatio(72));
            params46.setMarginTop(DisplayMatrix.getHeightRatio(1515));
            imageGenerator = new WebsiteImageGenerator(this, params46);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params47 = new ImageViewParams();
            params47.setHeight(DisplayMatrix.getHeightRatio(80));
            params47.setWidth(DisplayMatrix.getWidthRatio(80));
            params47.setMarginLeft(DisplayMatrix.getWidthRatio(323));
            params47.setMarginTop(DisplayMatrix.getHeightRatio(1515));
            imageGenerator = new WebsiteImageGenerator(this, params47);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params48 = new ImageViewParams();
            params48.setHeight(DisplayMatrix.getHeightRatio(80));
            params48.setWidth(DisplayMatrix.getWidthRatio(80));
            params48.setMarginLeft(DisplayMatrix.getWidthRatio(569));
            params48.setMarginTop(DisplayMatrix.getHeightRatio(1515));
            imageGenerator = new WebsiteImageGenerator(this, params48);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // The two footer labels share top 1655, 100 below the band's top and 100 above its
            // bottom. They sit at left 100 and left 400.
            TextViewParams params49 = new TextViewParams();
            params49.setMarginTop(DisplayMatrix.getHeightRatio(1655));
            params49.setMarginLeft(DisplayMatrix.getWidthRatio(100));
            params49.setText("© Jane Doe ");
            params49.setSize(10);
            params49.setColorString("#ffffff");
            params49.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params49);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params50 = new TextViewParams();
            params50.setMarginTop(DisplayMatrix.getHeightRatio(1655));
            params50.setMarginLeft(DisplayMatrix.getWidthRatio(400));
            params50.setText("Lorem ipsum dolor");
            params50.setSize(10);
            params50.setColorString("#ffffff");
            params50.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params50);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);
        }
        else if(position == 1)
        {
            // Template 1: a dimmed header with an image and a nav row, a black menu bar, an intro
            // block, three 280-tall rows that each pair a black text panel with an image, an image
            // band under the contact details, and a footer rect. The header image is 790 wide.
            // Unlike the other boxes, its height goes through getWidthRatio, and the overlay rect
            // below does the same, so the two stay the same size on any screen.
            ImageViewParams params = new ImageViewParams();
            params.setHeight(DisplayMatrix.getWidthRatio(350));
            params.setWidth(DisplayMatrix.getWidthRatio(790));
            params.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params.setMarginTop(DisplayMatrix.getHeightRatio(0));
            imageGenerator = new WebsiteImageGenerator(this, params);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Overlay rect with the same origin, width and width-based height as the header image.
            // It is added right after the image, so it draws above the image and below every later
            // element. Its colour string has eight hex digits rather than six.
            TextViewParams params2 = new TextViewParams();
            params2.setMarginTop(DisplayMatrix.getHeightRatio(0));
            params2.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params2.setHeight(DisplayMatrix.getWidthRatio(350));
            params2.setWidth(DisplayMatrix.getWidthRatio(790));
            params2.setColorString("#90050505");
            rectGenerator = new WebsiteRectGenerator(this, params2);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Image 110 by 50 at (297, 106) inside the header. It is added after the overlay, so
            // the overlay does not cover it.
            ImageViewParams params3 = new ImageViewParams();
            params3.setHeight(DisplayMatrix.getHeightRatio(50));
            params3.setWidth(DisplayMatrix.getWidthRatio(110));
            params3.setMarginLeft(DisplayMatrix.getWidthRatio(297));
            params3.setMarginTop(DisplayMatrix.getHeightRatio(106));
            imageGenerator = new WebsiteImageGenerator(this, params3);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Title at (200, 247). Its Arvo typeface is shared with the tagline in the next block,
            // which sits 60 lower at 307.
            TextViewParams params4 = new TextViewParams();
            params4.setMarginTop(DisplayMatrix.getHeightRatio(247));
            params4.setMarginLeft(DisplayMatrix.getWidthRatio(200));
            params4.setText("WEDDING DRONE");
            params4.setSize(18);
            params4.setColorString("#ffffff");
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Arvo-Regular.ttf");
            params4.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params4);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Tagline at size 8, below the size-18 title. It reuses the font local rather than
            // loading Arvo again.
            TextViewParams params5 = new TextViewParams();
            params5.setMarginTop(DisplayMatrix.getHeightRatio(307));
            params5.setMarginLeft(DisplayMatrix.getWidthRatio(236));
            params5.setText("we film weddings from the sky");
            params5.setSize(8);
            params5.setColorString("#ffffff");
            params5.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params5);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Top nav row at top 11: four Oswald Light labels spaced 100 apart (192, 292, 392,
            // 492). font2 is loaded here and also styles the menu bar labels further down.
            TextViewParams params6 = new TextViewParams();
            params6.setMarginTop(DisplayMatrix.getHeightRatio(11));
            params6.setMarginLeft(DisplayMatrix.getWidthRatio(192));
            params6.setText("ABOUT");
            params6.setSize(9);
            params6.setColorString("#ffffff");
            Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Light.ttf");
            params6.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params6);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params7 = new TextViewParams();
            params7.setMarginTop(DisplayMatrix.getHeightRatio(11));
            params7.setMarginLeft(DisplayMatrix.getWidthRatio(292));
            params7.setText("VIDEO");
            params7.setSize(9);
            params7.setColorString("#ffffff");
            params7.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params7);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // The accent-green nav entry in the top row; the other three top labels are white.
            TextViewParams params8 = new TextViewParams();
            params8.setMarginTop(DisplayMatrix.getHeightRatio(11));
            params8.setMarginLeft(DisplayMatrix.getWidthRatio(392));
            params8.setText("INQUIRY");
            params8.setSize(9);
            params8.setColorString("#00C89F");
            params8.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params8);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params9 = new TextViewParams();
            params9.setMarginTop(DisplayMatrix.getHeightRatio(11));
            params9.setMarginLeft(DisplayMatrix.getWidthRatio(492));
            params9.setText("CONTACT");
            params9.setSize(9);
            params9.setColorString("#ffffff");
            params9.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params9);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Black menu bar, 720 wide, from design y 350 to 420. Its labels at top 374 and its
            // image at top 365 are all added after it, so they draw above it.
            TextViewParams params10 = new TextViewParams();
            params10.setHeight(DisplayMatrix.getHeightRatio(70));
            params10.setWidth(DisplayMatrix.getWidthRatio(720));
            params10.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params10.setMarginTop(DisplayMatrix.getHeightRatio(350));
            params10.setColorString("#000000");
            rectGenerator = new WebsiteRectGenerator(this, params10);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Menu bar labels, two on the left (150, 250) and two on the right (420, 520) of the
            // bar's image.
            TextViewParams params11 = new TextViewParams();
            params11.setMarginTop(DisplayMatrix.getHeightRatio(374));
            params11.setMarginLeft(DisplayMatrix.getWidthRatio(150));
            params11.setText("ABOUT");
            params11.setSize(9);
            params11.setColorString("#ffffff");
            params11.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params11);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params12 = new TextViewParams();
            params12.setMarginTop(DisplayMatrix.getHeightRatio(374));
            params12.setMarginLeft(DisplayMatrix.getWidthRatio(250));
            params12.setText("VIDEO");
            params12.setSize(9);
            params12.setColorString("#ffffff");
            params12.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params12);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Image 80 by 40 at (312, 365). It spans x 312 to 392, between the VIDEO label at 250
            // and the INQUIRY label at 420, and y 365 to 405, inside the bar.
            ImageViewParams params13 = new ImageViewParams();
            params13.setHeight(DisplayMatrix.getHeightRatio(40));
            params13.setWidth(DisplayMatrix.getWidthRatio(80));
            params13.setMarginLeft(DisplayMatrix.getWidthRatio(312));
            params13.setMarginTop(DisplayMatrix.getHeightRatio(365));
            imageGenerator = new WebsiteImageGenerator(this, params13);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            TextViewParams params14 = new TextViewParams();
            params14.setMarginTop(DisplayMatrix.getHeightRatio(374));
            params14.setMarginLeft(DisplayMatrix.getWidthRatio(420));
            params14.setText("INQUIRY");
            params14.setSize(9);
            params14.setColorString("#ffffff");
            params14.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params14);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params15 = new TextViewParams();
            params15.setMarginTop(DisplayMatrix.getHeightRatio(374));
            params15.setMarginLeft(DisplayMatrix.getWidthRatio(520));
            params15.setText("CONTACT");
            params15.setSize(9);
            params15.setColorString("#ffffff");
            params15.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params15);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Intro heading at top 501, below the bar, in black Lato. It is the only view in this
            // template that uses that font.
            TextViewParams params16 = new TextViewParams();
            params16.setMarginTop(DisplayMatrix.getHeightRatio(501));
            params16.setMarginLeft(DisplayMatrix.getWidthRatio(180));
            params16.setText("ABOUT WEDDING DRONE NEW YORK");
            params16.setSize(11);
            params16.setColorString("#000000");
            Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
            params16.setTypeface(font3);
            textGenerator = new WebsiteTextGenerator(this, params16);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Intro paragraph. A fixed width of 500 from left 110 places its block at x 110 to
            // 610, which leaves 110 on each side of the 720 design width, and Gravity.CENTER
            // centres the lines inside that block. No typeface is set here, unlike every other
            // text in this branch.
            TextViewParams params17 = new TextViewParams();
            params17.setMarginTop(DisplayMatrix.getHeightRatio(547));
            params17.setMarginLeft(DisplayMatrix.getWidthRatio(110));
            params17.setText("we file wedding from the sky. it's that simple wedding drone new york" +
                    " produces bespoke wedding movie that breathtaking aerial cinematography");
            params17.setGravity(Gravity.CENTER);
            params17.setSize(8);
            params17.setColorString("#000000");
            params17.setStaticWidth(true);
            params17.setWidth(DisplayMatrix.getWidthRatio(500));
            textGenerator = new WebsiteTextGenerator(this, params17);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Three black panels, each 360 by 280 (half the 720 width). They stack without gaps,
            // each top adding 280 to the last: 685, 965, 1245. They alternate sides (left 0, 360,
            // 0), and the images further down fill the opposite half of each row.
            TextViewParams params18 = new TextViewParams();
            params18.setHeight(DisplayMatrix.getHeightRatio(280));
            params18.setWidth(DisplayMatrix.getWidthRatio(360));
            params18.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params18.setMarginTop(DisplayMatrix.getHeightRatio(685));
            params18.setColorString("#000000");
            rectGenerator = new WebsiteRectGenerator(this, params18);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            TextViewParams params19 = new TextViewParams();
            params19.setHeight(DisplayMatrix.getHeightRatio(280));
            params19.setWidth(DisplayMatrix.getWidthRatio(360));
            params19.setMarginLeft(DisplayMatrix.getWidthRatio(360));
            params19.setMarginTop(DisplayMatrix.getHeightRatio(965));
            params19.setColorString("#000000");
            rectGenerator = new WebsiteRectGenerator(this, params19);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            TextViewParams params20 = new TextViewParams();
            params20.setHeight(DisplayMatrix.getHeightRatio(280));
            params20.setWidth(DisplayMatrix.getWidthRatio(360));
            params20.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params20.setMarginTop(DisplayMatrix.getHeightRatio(1245));
            params20.setColorString("#000000");
            rectGenerator = new WebsiteRectGenerator(this, params20);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Images that fill the other half of each panel row, at (360, 685), (0, 965) and (360,
            // 1245). Together with the panels they form a checkerboard.
            ImageViewParams params21 = new ImageViewParams();
            params21.setHeight(DisplayMatrix.getHeightRatio(280));
            params21.setWidth(DisplayMatrix.getWidthRatio(360));
            params21.setMarginLeft(DisplayMatrix.getWidthRatio(360));
            params21.setMarginTop(DisplayMatrix.getHeightRatio(685));
            imageGenerator = new WebsiteImageGenerator(this, params21);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params22 = new ImageViewParams();
            params22.setHeight(DisplayMatrix.getHeightRatio(280));
            params22.setWidth(DisplayMatrix.getWidthRatio(360));
            params22.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params22.setMarginTop(DisplayMatrix.getHeightRatio(965));
            imageGenerator = new WebsiteImageGenerator(this, params22);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params23 = new ImageViewParams();
            params23.setHeight(DisplayMatrix.getHeightRatio(280));
            params23.setWidth(DisplayMatrix.getWidthRatio(360));
            params23.setMarginLeft(DisplayMatrix.getWidthRatio(360));
            params23.setMarginTop(DisplayMatrix.getHeightRatio(1245));
            imageGenerator = new WebsiteImageGenerator(this, params23);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Full-width image band, 180 tall. It runs from 1525, where the third panel row ends
            // (1245 plus 280), to 1705, where the footer rect begins. The contact texts are added
            // later and drawn over it.
            ImageViewParams params24 = new ImageViewParams();
            params24.setHeight(DisplayMatrix.getHeightRatio(180));
            params24.setWidth(DisplayMatrix.getWidthRatio(720));
            params24.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params24.setMarginTop(DisplayMatrix.getHeightRatio(1525));
            imageGenerator = new WebsiteImageGenerator(this, params24);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            TextViewParams params25 = new TextViewParams();
            params25.setHeight(DisplayMatrix.getHeightRatio(100));
            params25.setWidth(DisplayMatrix.getWidthRatio(720));
            params25.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params25.setMarginTop(DisplayMatrix.getHeightRatio(1705));
            params25.setColorString("#de050505");
            rectGenerator = new WebsiteRectGenerator(this, params25);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // First-row panel heading at (90, 745), inside the left black panel that spans x 0 to
            // 360. This loads Raleway, which every remaining text in this branch reuses.
            TextViewParams params26 = new TextViewParams();
            params26.setMarginTop(DisplayMatrix.getHeightRatio(745));
            params26.setMarginLeft(DisplayMatrix.getWidthRatio(90));
            params26.setText("WHAT WE DO");
            params26.setSize(10);
            params26.setColorString("#ffffff");
            Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
            params26.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params26);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // First-row panel copy, 300 wide from left 22, so it spans x 22 to 322 and stays
            // inside the 360 panel. The string is split across two source lines with +, and Java
            // joins the two constants at compile time.
            TextViewParams params27 = new TextViewParams();
            params27.setMarginTop(DisplayMatrix.getHeightRatio(795));
            params27.setMarginLeft(DisplayMatrix.getWidthRatio(22));
            params27.setText("we file wedding from the sky. it's th simple wedding drone york" +
                    " produces bespoke wedding movie are th that is aerial cinematography");
            params27.setGravity(Gravity.CENTER);
            params27.setSize(8);
            params27.setColorString("#ffffff");
            params27.setStaticWidth(true);
            params27.setWidth(DisplayMatrix.getWidthRatio(300));
            params27.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params27);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Second-row heading at left 450, inside the right-hand black panel that spans x 360
            // to 720 from top 965.
            TextViewParams params28 = new TextViewParams();
            params28.setMarginTop(DisplayMatrix.getHeightRatio(1025));
            params28.setMarginLeft(DisplayMatrix.getWidthRatio(450));
            params28.setText("WHAT TO EXPECT");
            params28.setSize(10);
            params28.setColorString("#ffffff");
            params28.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params28);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Second-row copy, 300 wide from left 392, so it spans x 392 to 692 inside the same
            // right panel.
            TextViewParams params29 = new TextViewParams();
            params29.setMarginTop(DisplayMatrix.getHeightRatio(1075));
            params29.setMarginLeft(DisplayMatrix.getWidthRatio(392));
            params29.setText("we file wedding from the sky. it's th simple wedding drone york produces bespoke wedding movie are th that is aerial cinematography");
            params29.setGravity(Gravity.CENTER);
            params29.setSize(8);
            params29.setColorString("#ffffff");
            params29.setStaticWidth(true);
            params29.setWidth(DisplayMatrix.getWidthRatio(300));
            params29.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params29);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Third-row heading, back in the left panel. Every row keeps the same offsets from its
            // panel top: heading 60 below and copy 110 below (745 and 795 against 685, 1025 and
            // 1075 against 965, 1305 and 1355 against 1245).
            TextViewParams params30 = new TextViewParams();
            params30.setMarginTop(DisplayMatrix.getHeightRatio(1305));
            params30.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params30.setText("THE CINEMATOGRAPHER");
            params30.setSize(10);
            params30.setColorString("#ffffff");
            params30.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params30);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params31 = new TextViewParams();
            params31.setMarginTop(DisplayMatrix.getHeightRatio(1355));
            params31.setMarginLeft(DisplayMatrix.getWidthRatio(22));
            params31.setText("we file wedding from the sky. it's th simple wedding drone york produces bespoke wedding movie are th that is aerial cinematography");
            params31.setGravity(Gravity.CENTER);
            params31.setSize(8);
            params31.setColorString("#ffffff");
            params31.setStaticWidth(true);
            params31.setWidth(DisplayMatrix.getWidthRatio(300));
            params31.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params31);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Contact heading at top 1565, 40 into the image band. The address line at 1625 and
            // the phone line at 1660 follow, and all three draw over the band because they are
            // added after it.
            TextViewParams params32 = new TextViewParams();
            params32.setMarginTop(DisplayMatrix.getHeightRatio(1565));
            params32.setMarginLeft(DisplayMatrix.getWidthRatio(310));
            params32.setText("CONTACT");
            params32.setSize(10);
            params32.setColorString("#ffffff");
            params32.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params32);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params33 = new TextViewParams();
            params33.setMarginTop(DisplayMatrix.getHeightRatio(1625));
            params33.setMarginLeft(DisplayMatrix.getWidthRatio(150));
            params33.setText("By Appointment Only: 100 Example Ave., Springfield, 00000");
            params33.setSize(8);
            params33.setColorString("#ffffff");
            params33.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params33);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params34 = new TextViewParams();
            params34.setMarginTop(DisplayMatrix.getHeightRatio(1660));
            params34.setMarginLeft(DisplayMatrix.getWidthRatio(290));
            params34.setText("+1-555-0100");
            params34.setSize(8);
            params34.setColorString("#ffffff");
            params34.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params34);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params35 = new TextViewParams();
            params35.setMarginTop(DisplayMatrix.getHeightRatio(1745));
            params35.setMarginLeft(DisplayMatrix.getWidthRatio(150));
            params35.setText("Copyright © Wedding Drone New York. All rights reserved");
            params35.setSize(8);
            params35.setColorString("#ffffff");
            params35.setTypeface(font4);
            textGenerator = new WebsiteTextGenerator(this, params35);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);
        }
        else if(position == 2)
        {
            // Template 2: a header image with a brand label and a grey nav row, an article label,
            // title and long body, then three rows of two-column cards. A light-grey newsletter
            // strip sits between the second and third card rows, and a grey strip closes the page.
            // The header image is 790 wide and 500 tall, with its height going through
            // getHeightRatio, unlike template 1's header.
            ImageViewParams params = new ImageViewParams();
            params.setHeight(DisplayMatrix.getHeightRatio(500));
            params.setWidth(DisplayMatrix.getWidthRatio(790));
            params.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params.setMarginTop(DisplayMatrix.getHeightRatio(0));
            imageGenerator = new WebsiteImageGenerator(this, params);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Brand label at (23, 27) in black Oswald Light. The four nav labels reuse this font
            // at top 35, 8 lower.
            TextViewParams params2 = new TextViewParams();
            params2.setMarginTop(DisplayMatrix.getHeightRatio(27));
            params2.setMarginLeft(DisplayMatrix.getWidthRatio(23));
            params2.setText("MINIMO");
            params2.setSize(12);
            params2.setColorString("#000000");
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Light.ttf");
            params2.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params2);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Nav labels spaced 100 apart at lefts 322, 422, 522 and 622, all in the same grey.
            TextViewParams params3 = new TextViewParams();
            params3.setMarginTop(DisplayMatrix.getHeightRatio(35));
            params3.setMarginLeft(DisplayMatrix.getWidthRatio(322));
            params3.setText("ABOUT");
            params3.setSize(9);
            params3.setColorString("#717171");
            params3.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params3);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params4 = new TextViewParams();
            params4.setMarginTop(DisplayMatrix.getHeightRatio(35));
            params4.setMarginLeft(DisplayMatrix.getWidthRatio(422));
            params4.setText("VIDEO");
            params4.setSize(9);
            params4.setColorString("#717171");
            params4.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params4);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params5 = new TextViewParams();
            params5.setMarginTop(DisplayMatrix.getHeightRatio(35));
            params5.setMarginLeft(DisplayMatrix.getWidthRatio(522));
            params5.setText("INQUIRY");
            params5.setSize(9);
            params5.setColorString("#717171");
            params5.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params5);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params6 = new TextViewParams();
            params6.setMarginTop(DisplayMatrix.getHeightRatio(35));
            params6.setMarginLeft(DisplayMatrix.getWidthRatio(622));
            params6.setText("CONTACT");
            params6.setSize(9);
            params6.setColorString("#717171");
            params6.setTypeface(font);
            textGenerator = new WebsiteTextGenerator(this, params6);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Article section label at top 575, 75 below the header's bottom at 500. This loads
            // Arvo, and every later text in this branch reuses it through font2.
            TextViewParams params7 = new TextViewParams();
            params7.setMarginTop(DisplayMatrix.getHeightRatio(575));
            params7.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params7.setText("PHOTODIARY");
            params7.setSize(9);
            params7.setColorString("#999898");
            Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Arvo-Regular.ttf");
            params7.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params7);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Article title at size 17, the largest text in this template, 40 below its section
            // label.
            TextViewParams params8 = new TextViewParams();
            params8.setMarginTop(DisplayMatrix.getHeightRatio(615));
            params8.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params8.setText("The Perfect Weekend Gateway");
            params8.setSize(17);
            params8.setColorString("#000000");
            params8.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params8);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Article body in a single view with a fixed width of 620 from left 50. It spans x 50
            // to 670, leaving 50 on the right of 720. The card images below have a fixed top of
            // 985 and do not depend on this view's measured height.
            TextViewParams params9 = new TextViewParams();
            params9.setMarginTop(DisplayMatrix.getHeightRatio(713));
            params9.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params9.setText("Lorem ipsum dolor sit amet is nm eaque dolor is, consectetur adipiing  Dolor adipisicing Lorem ipsum sit amet nm eaque dolor is, consectetur Adipisicing lorem dolori dolor sit amet nm eaque is, psum consectetur Lorem ipsum dolor sit amet is nm eaque dolor is, consectetur adipiing Lorem nm dolor sit amet ipsum consectetur eaque dolor is, adipisicing Lorem dolor sit amet ipsum nm eaque dolor is, adipisicing consectetur Amet sit Lorem ipsum adipisicing dolor  nm eaque dolor is, consectetur consectetur, Lorem ipsum dolor sit amet nm adipisicing eaque dolor is Lorem ipsum dolor sit amet nm eaque dolor is, consectetur adipisicing ");
            params9.setGravity(Gravity.START | Gravity.END);
            params9.setSize(9);
            params9.setColorString("#6c6c6c");
            params9.setTypeface(font2);
            params9.setStaticWidth(true);
            params9.setWidth(DisplayMatrix.getWidthRatio(620));
            textGenerator = new WebsiteTextGenerator(this, params9);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Card grid: two 295-wide columns at lefts 50 and 375, spanning x 50 to 345 and 375 to
            // 670. That leaves a 30 gap and 50 margins on a 720 width. Images are 210 tall, and
            // the three rows start at 985, 1455 and 2115.
            ImageViewParams params10 = new ImageViewParams();
            params10.setHeight(DisplayMatrix.getHeightRatio(210));
            params10.setWidth(DisplayMatrix.getWidthRatio(295));
            params10.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params10.setMarginTop(DisplayMatrix.getHeightRatio(985));
            imageGenerator = new WebsiteImageGenerator(this, params10);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Right card image of the first row. It starts at 375, 30 past the left card's right
            // edge at 345.
            ImageViewParams params11 = new ImageViewParams();
            params11.setHeight(DisplayMatrix.getHeightRatio(210));
            params11.setWidth(DisplayMatrix.getWidthRatio(295));
            params11.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params11.setMarginTop(DisplayMatrix.getHeightRatio(985));
            imageGenerator = new WebsiteImageGenerator(this, params11);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Each card stacks a grey label, a black title and grey body text in the card's
            // column. The label sits 30 below the image bottom (985 plus 210 is 1195, label at
            // 1225), the title 30 below the label, and the body 50 below the title.
            TextViewParams params12 = new TextViewParams();
            params12.setMarginTop(DisplayMatrix.getHeightRatio(1225));
            params12.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params12.setText("LIFESTYLE");
            params12.setSize(9);
            params12.setColorString("#999898");
            params12.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params12);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params13 = new TextViewParams();
            params13.setMarginTop(DisplayMatrix.getHeightRatio(1255));
            params13.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params13.setText("A day exploring the Alps");
            params13.setSize(11);
            params13.setColorString("#000000");
            params13.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params13);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Card body with a fixed 295 width, equal to the column width, so its block lines up
            // with the image above.
            TextViewParams params14 = new TextViewParams();
            params14.setMarginTop(DisplayMatrix.getHeightRatio(1305));
            params14.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params14.setText("Lorem ipsum dolor sit iamet tech nm eaque dolor tech, consectetur adipiing  Dolor adipisicing Lorem");
            params14.setGravity(Gravity.START | Gravity.END);
            params14.setSize(9);
            params14.setColorString("#6c6c6c");
            params14.setTypeface(font2);
            params14.setStaticWidth(true);
            params14.setWidth(DisplayMatrix.getWidthRatio(295));
            textGenerator = new WebsiteTextGenerator(this, params14);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // First-row right card texts. They repeat the left card's tops (1225, 1255, 1305) at
            // left 375.
            TextViewParams params15 = new TextViewParams();
            params15.setMarginTop(DisplayMatrix.getHeightRatio(1225));
            params15.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params15.setText("LIFESTYLE");
            params15.setSize(9);
            params15.setColorString("#999898");
            params15.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params15);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params16 = new TextViewParams();
            params16.setMarginTop(DisplayMatrix.getHeightRatio(1255));
            params16.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params16.setText("life tastes better with coffee");
            params16.setSize(11);
            params16.setColorString("#000000");
            params16.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params16);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params17 = new TextViewParams();
            params17.setMarginTop(DisplayMatrix.getHeightRatio(1305));
            params17.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params17.setText("Lorem ipsum dolor sit iamet tech nm eaque dolor tech, consectetur adipiing  Dolor adipisicing Lorem");
            params17.setGravity(Gravity.START | Gravity.END);
            params17.setSize(9);
            params17.setColorString("#6c6c6c");
            params17.setTypeface(font2);
            params17.setStaticWidth(true);
            params17.setWidth(DisplayMatrix.getWidthRatio(295));
            textGenerator = new WebsiteTextGenerator(this, params17);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Second card row. The images at 1455 end at 1665, and their labels follow at 1695,
            // keeping the same 30 gap.
            ImageViewParams params18 = new ImageViewParams();
            params18.setHeight(DisplayMatrix.getHeightRatio(210));
            params18.setWidth(DisplayMatrix.getWidthRatio(295));
            params18.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params18.setMarginTop(DisplayMatrix.getHeightRatio(1455));
            imageGenerator = new WebsiteImageGenerator(this, params18);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params19 = new ImageViewParams();
            params19.setHeight(DisplayMatrix.getHeightRatio(210));
            params19.setWidth(DisplayMatrix.getWidthRatio(295));
            params19.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params19.setMarginTop(DisplayMatrix.getHeightRatio(1455));
            imageGenerator = new WebsiteImageGenerator(this, params19);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            TextViewParams params20 = new TextViewParams();
            params20.setMarginTop(DisplayMatrix.getHeightRatio(1695));
            params20.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params20.setText("PHOTODIARY");
            params20.setSize(9);
            params20.setColorString("#999898");
            params20.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params20);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params21 = new TextViewParams();
            params21.setMarginTop(DisplayMatrix.getHeightRatio(1725));
            params21.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params21.setText("More then just a music fest");
            params21.setSize(11);
            params21.setColorString("#000000");
            params21.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params21);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params22 = new TextViewParams();
            params22.setMarginTop(DisplayMatrix.getHeightRatio(1775));
            params22.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params22.setText("Lorem ipsum dolor sit iamet tech nm eaque dolor tech, consectetur adipiing  Dolor adipisicing Lorem");
            params22.setGravity(Gravity.START | Gravity.END);
            params22.setSize(9);
            params22.setColorString("#6c6c6c");
            params22.setTypeface(font2);
            params22.setStaticWidth(true);
            params22.setWidth(DisplayMatrix.getWidthRatio(295));
            textGenerator = new WebsiteTextGenerator(this, params22);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Second-row right card label, sharing top 1695 with the left card's label.
            TextViewParams params23 = new TextViewParams();
            params23.setMarginTop(DisplayMatrix.getHeightRatio(1695));
            params23.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params23.setText("PHOTODIARY");
            params23.setSize(9);
            params23.setColorString("#999898");
            params23.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params23);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params24 = new TextViewParams();
            params24.setMarginTop(DisplayMatrix.getHeightRatio(1725));
            params24.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params24.setText("American Dream");
            params24.setSize(11);
            params24.setColorString("#000000");
            params24.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params24);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params25 = new TextViewParams();
            params25.setMarginTop(DisplayMatrix.getHeightRatio(1775));
            params25.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params25.setText("Lorem ipsum dolor sit iamet tech nm eaque dolor tech, consectetur adipiing  Dolor adipisicing Lorem");
            params25.setGravity(Gravity.START | Gravity.END);
            params25.setSize(9);
            params25.setColorString("#6c6c6c");
            params25.setTypeface(font2);
            params25.setStaticWidth(true);
            params25.setWidth(DisplayMatrix.getWidthRatio(295));
            textGenerator = new WebsiteTextGenerator(this, params25);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Newsletter strip: a light-grey rect, 720 wide, from 1875 to 2075. The heading,
            // underline, placeholder text and icon are added after it, so they draw above it.
            TextViewParams params26 = new TextViewParams();
            params26.setMarginTop(DisplayMatrix.getHeightRatio(1875));
            params26.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params26.setHeight(DisplayMatrix.getHeightRatio(200));
            params26.setWidth(DisplayMatrix.getWidthRatio(720));
            params26.setColorString("#f0f0f0");
            rectGenerator = new WebsiteRectGenerator(this, params26);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Newsletter heading at (180, 1900), 25 into the strip, at size 14.
            TextViewParams params27 = new TextViewParams();
            params27.setMarginTop(DisplayMatrix.getHeightRatio(1900));
            params27.setMarginLeft(DisplayMatrix.getWidthRatio(180));
            params27.setText("Sign up for our Newsletter!");
            params27.setSize(14);
            params27.setColorString("#000000");
            params27.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params27);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Underline: a rect only 2 tall and 355 wide at (180, 2025). It spans x 180 to 535
            // beneath the placeholder text at 1990 and starts at the same left as the heading.
            TextViewParams params28 = new TextViewParams();
            params28.setMarginTop(DisplayMatrix.getHeightRatio(2025));
            params28.setMarginLeft(DisplayMatrix.getWidthRatio(180));
            params28.setHeight(DisplayMatrix.getHeightRatio(2));
            params28.setWidth(DisplayMatrix.getWidthRatio(355));
            params28.setColorString("#000000");
            rectGenerator = new WebsiteRectGenerator(this,params28);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Placeholder text at left 190, 10 in from the underline's start. Its colour string
            // has eight hex digits.
            TextViewParams params29 = new TextViewParams();
            params29.setMarginTop(DisplayMatrix.getHeightRatio(1990));
            params29.setMarginLeft(DisplayMatrix.getWidthRatio(190));
            params29.setText("Enter a valid email address");
            params29.setSize(11);
            params29.setColorString("#90787676");
            params29.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params29);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // 25 by 25 icon at (508, 1993). Its right edge at 533 falls just inside the
            // underline's end at 535.
            ImageViewParams params30 = new ImageViewParams();
            params30.setHeight(DisplayMatrix.getHeightRatio(25));
            params30.setWidth(DisplayMatrix.getWidthRatio(25));
            params30.setMarginLeft(DisplayMatrix.getWidthRatio(508));
            params30.setMarginTop(DisplayMatrix.getHeightRatio(1993));
            imageGenerator = new WebsiteImageGenerator(this, params30);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // Third card row at top 2115, ending at 2325. Its labels follow at 2355, 30 below.
            ImageViewParams params31 = new ImageViewParams();
            params31.setHeight(DisplayMatrix.getHeightRatio(210));
            params31.setWidth(DisplayMatrix.getWidthRatio(295));
            params31.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params31.setMarginTop(DisplayMatrix.getHeightRatio(2115));
            imageGenerator = new WebsiteImageGenerator(this, params31);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            ImageViewParams params32 = new ImageViewParams();
            params32.setHeight(DisplayMatrix.getHeightRatio(210));
            params32.setWidth(DisplayMatrix.getWidthRatio(295));
            params32.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params32.setMarginTop(DisplayMatrix.getHeightRatio(2115));
            imageGenerator = new WebsiteImageGenerator(this, params32);
            mainContainer.addView(imageGenerator.imageView);
            imageGenerators.add(imageGenerator);

            // This row's texts are added right column first. In textGenerators they therefore come
            // before the left column's texts, even though both columns share tops 2355, 2385 and
            // 2435.
            TextViewParams params33 = new TextViewParams();
            params33.setMarginTop(DisplayMatrix.getHeightRatio(2355));
            params33.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params33.setText("TRAVEL");
            params33.setSize(9);
            params33.setColorString("#999898");
            params33.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params33);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params34 = new TextViewParams();
            params34.setMarginTop(DisplayMatrix.getHeightRatio(2385));
            params34.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params34.setText("Life Style");
            params34.setSize(11);
            params34.setColorString("#000000");
            params34.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params34);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params35 = new TextViewParams();
            params35.setMarginTop(DisplayMatrix.getHeightRatio(2435));
            params35.setMarginLeft(DisplayMatrix.getWidthRatio(375));
            params35.setText("Lorem ipsum dolor sit iamet tech nm eaque dolor tech, consectetur adipiing  Dolor adipisicing Lorem");
            params35.setGravity(Gravity.START | Gravity.END);
            params35.setSize(9);
            params35.setColorString("#6c6c6c");
            params35.setTypeface(font2);
            params35.setStaticWidth(true);
            params35.setWidth(DisplayMatrix.getWidthRatio(295));
            textGenerator = new WebsiteTextGenerator(this, params35);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params36 = new TextViewParams();
            params36.setMarginTop(DisplayMatrix.getHeightRatio(2355));
            params36.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params36.setText("TRAVEL");
            params36.setSize(9);
            params36.setColorString("#999898");
            params36.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params36);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params37 = new TextViewParams();
            params37.setMarginTop(DisplayMatrix.getHeightRatio(2385));
            params37.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params37.setText("American Dream");
            params37.setSize(11);
            params37.setColorString("#000000");
            params37.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params37);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            TextViewParams params38 = new TextViewParams();
            params38.setMarginTop(DisplayMatrix.getHeightRatio(2435));
            params38.setMarginLeft(DisplayMatrix.getWidthRatio(50));
            params38.setText("Lorem ipsum dolor sit iamet tech nm eaque dolor tech, consectetur adipiing  Dolor adipisicing Lorem");
            params38.setGravity(Gravity.START | Gravity.END);
            params38.setSize(9);
            params38.setColorString("#6c6c6c");
            params38.setTypeface(font2);
            params38.setStaticWidth(true);
            params38.setWidth(DisplayMatrix.getWidthRatio(295));
            textGenerator = new WebsiteTextGenerator(this, params38);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);

            // Grey strip 100 tall, from 2635 to 2735, in the same grey as the newsletter strip.
            // The text at 2670 is added after it, so it draws on top.
            TextViewParams params39 = new TextViewParams();
            params39.setMarginTop(DisplayMatrix.getHeightRatio(2635));
            params39.setMarginLeft(DisplayMatrix.getWidthRatio(0));
            params39.setHeight(DisplayMatrix.getHeightRatio(100));
            params39.setWidth(DisplayMatrix.getWidthRatio(720));
            params39.setColorString("#f0f0f0");
            rectGenerator = new WebsiteRectGenerator(this, params39);
            mainContainer.addView(rectGenerator.textView);
            rectGenerators.add(rectGenerator);

            // Both footer links are one text view, with the two labels separated by a run of
            // spaces. Their gap therefore depends on the typeface's space width, not on a margin.
            TextViewParams params40 = new TextViewParams();
            params40.setMarginTop(DisplayMatrix.getHeightRatio(2670));
            params40.setMarginLeft(DisplayMatrix.getWidthRatio(80));
            params40.setText("Terms and Conditions            Privacy");
            params40.setSize(10);
            params40.setColorString("#000000");
            params40.setTypeface(font2);
            textGenerator = new WebsiteTextGenerator(this, params40);
            mainContainer.addView(textGenerator.textView);
            textGenerators.add(textGenerator);
        }
    }

}
