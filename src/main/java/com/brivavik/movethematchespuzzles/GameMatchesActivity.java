/*
 * Starts the game. onCreate loads the stored settings, sizes the display, creates the engine and
 * loads textures, sounds and the font. It then builds the single play scene, opens a level, and
 * shows either the age gate or that scene. The order matters: buildGameScene needs mainFont, and
 * startLevel writes into the texts that buildGameScene creates. The static fields hold the level's
 * rules and counters; startLevel resets them and checkSolution reads them before storing the next
 * level's code through encode.
 */
package com.brivavik.movethematchespuzzles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;

import org.andengine.audio.Sound;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The launcher activity: loads the settings and resources, builds the game scene of the last
 * unlocked level, and shows the age gate first when no year of birth is stored.
 */
public class GameMatchesActivity extends Activity {
   private static final String TAG = "MoveTheMatches";

   // The level's rules and counters; the level start sets them and CellPool's touches change them.
   static boolean moveMode;
   static boolean addMode;
   static boolean unlimitedMoves;
   static int moveLimit;
   static int removedCount;
   static int placedCount;
   static int addedCount;
   static boolean touchHandled;
   static Tile lastRemovedTile;
   static Tile.TileState lastRemovedState;
   static boolean gameOver;
   static boolean gameFinished;

   static boolean soundEnabled;
   static boolean feedbackEnabled;
   static boolean vibrationEnabled = true;
   /** When set, MatchGrid reads its levels from cacheDir instead of the lvl/ assets. */
   static boolean levelsFromCache;
   static boolean debugMode;
   static boolean debugLogging;
   static int zIndexCounter;
   static float sceneScale;
   static float sceneScaleX;
   static float sceneScaleY;
   static File cacheDir;

   Context appContext;
   Engine engine;
   float scale;
   Scene gameScene;
   Scene ageUnknownScene;
   c.a.b.a_2 boardLayer;
   CellPool spritePool;
   MatchStack moveIndicator;
   c.a.b.j.b_2 hintText;
   c.a.b.j.b_2 movesText;
   c.a.b.j.b_2 limitText;
   org.andengine.opengl.texture.i.b_2 cellTextureRegion;
   org.andengine.opengl.texture.i.b_2 matchTextureRegion;
   org.andengine.opengl.texture.i.b_2 okButtonRegion;
   StrokedFont mainFont;
   Sound tapSound;
   Sound limitFeedback;
   Sound undoFeedback;
   /** The maximum ad content rating; kept for the ads, which are not part of this program. */
   String contentRating;

   int level;
   int levelCount;
   EquationBoard equationBoard;
   MatchGrid matchGrid;
   /** The number of squares or triangles that solves a grid level. */
   int target;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      appContext = getApplicationContext();
      cacheDir = getCacheDir();
      GameSettings settings = GameSettings.getInstance();
      settings.load(this);
      soundEnabled = settings.isSound();
      // Feedback sounds follow the same sound setting as soundEnabled; playFeedback checks only
      // this flag.
      feedbackEnabled = settings.isSound();

      // The pixel size goes to DisplayHelper, which fills in the Globals camera size, button size
      // and scalePercent that are read below.
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      DisplayHelper.getInstance().setScreenSize(metrics.widthPixels, metrics.heightPixels);
      DisplayHelper.getInstance().updateScaleFactors();
      // scalePercent is a whole percentage, so 256 gives a scale of 2.56, and all three static
      // copies get that same value.
      scale = Globals.scalePercent / 100f;
      sceneScale = scale;
      sceneScaleX = scale;
      sceneScaleY = scale;

      engine = new Engine(this, Globals.cameraWidth, Globals.cameraHeight);
      setContentView(engine.getView());
      GameResources resources = GameResources.getInstance();
      resources.init(engine, this);
      resources.loadMenuResources();
      org.andengine.opengl.texture.g.c.b_2.l("gfx/");
      cellTextureRegion = resources.createTextureRegion(null, "cell.png", 64, 64);
      matchTextureRegion = resources.createTextureRegion(null, "match.png", 64, 16);
      okButtonRegion = resources.createTextureRegion(null, "ok_button.png", 256, 86);
      tapSound = new Sound(this, "sfx/tap.wav");
      limitFeedback = new Sound(this, "sfx/limit.wav");
      undoFeedback = new Sound(this, "sfx/undo.wav");
      // Two fill colours, white then warm yellow, and a dark brown last colour; the font test
      // checks the drawn letters for a dark outline and a fill that is whiter at the top than
      // below.
      c.a.d.h.a_2[] fill = {new c.a.d.h.a_2(1, 1, 1), new c.a.d.h.a_2(1, 0.85f, 0.35f)};
      mainFont = FontFactory.createFont(engine.getFontManager(), new org.andengine.opengl.texture.g.c.a_2(engine.u(), 1024, 1024, org.andengine.opengl.texture.e.h),
            getAssets(), "font/DejaVuSans-Bold.ttf", 32, true, fill, 3, new c.a.d.h.a_2(0.3f, 0.15f, 0.05f));

      // buildGameScene must come first, because startLevel sets the goal and counter texts it
      // creates.
      buildGameScene();
      startLevel();
      // A stored year of 0 means none is known, so the age gate takes the screen. Its listener is
      // kept in GameResources so onAgeConfirmed can remove it later.
      if (settings.getYearOfBirth() == 0) {
         resources.ageGateScene = new AgeGateScene(this);
         resources.ageGateTouchListener = new AgeGateTouchListener();
         resources.ageGateScene.setOnSceneTouchListener(resources.ageGateTouchListener);
         showScene(resources.ageGateScene);
      } else {
         showMainMenu();
      }
   }

   /** The one play screen: the board layer at the game's scale, and the three texts. */
   private void buildGameScene() {
      gameScene = new Scene();
      ageUnknownScene = gameScene;
      VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();
      c.a.b.g.a_2 background = new c.a.b.g.a_2(0, 0, Globals.cameraWidth, Globals.cameraHeight, vertexBufferObjectManager);
      background.a0(0.2f, 0.45f, 0.3f);
      gameScene.s0(background);
      boardLayer = new c.a.b.a_2(0, 0);
      boardLayer.z(0, 0);
      boardLayer.P(scale);
      gameScene.s0(boardLayer);
      spritePool = new CellPool(this);
      // A twentieth of the camera width, e.g. 54 on a 1080-wide camera.
      float margin = Globals.cameraWidth / 20;
      movesText = createText(margin, margin, new c.a.b.j.c_2(c.a.b.j.a_2.NONE, 0, c.a.d.b_2.LEFT));
      limitText = createText(Globals.cameraWidth / 2, margin, new c.a.b.j.c_2(c.a.b.j.a_2.NONE, 0, c.a.d.b_2.LEFT));
      // The wrap width is divided by sceneScale, the factor createText passes to each text. At
      // width 1080 and scale 2.56 that is 972 / 2.56 ≈ 379.7.
      hintText = createText(margin, Globals.cameraHeight * 0.82f, new c.a.b.j.c_2(c.a.b.j.a_2.WORDS, (Globals.cameraWidth - 2 * margin) / sceneScale, c.a.d.b_2.CENTER));
   }

   private c.a.b.j.b_2 createText(float x, float y, c.a.b.j.c_2 options) {
      c.a.b.j.b_2 text = new c.a.b.j.b_2(x, y, mainFont, "", 150, options, getVertexBufferObjectManager());
      text.z(0, 0);
      text.P(sceneScale);
      gameScene.s0(text);
      return text;
   }

   /**
    * Opens the last unlocked level from lvl/levels.txt. Each line is "kind type figure mode limit
    * goal": an equation ("equation", an EquationType, e.g. 6+4=4 with + - x /) or a grid ("grid",
    * a GridShape, columns x rows : lvl/ file : squares or triangles wanted), then move, add or take,
    * the move limit, and the string that states the goal.
    */
   private void startLevel() {
      String[] levels = readAssetLines(this, "lvl/levels.txt", 0, 100);
      levelCount = levels.length;
      // The stored code is shifted back by 42 (key 6) and parsed as the 1-based level, capped at
      // levelCount. For example, encode("0004", 6) is "ZZZ^", which reopens level 4.
      level = Math.min(Integer.parseInt(decode(GameSettings.getInstance().getLastCode(), 6)), levelCount);
      // Trimming and splitting on runs of spaces allow extra spacing between fields.
      String[] fields = levels[level - 1].trim().split(" +");
      // Any mode word other than "move" or "add" leaves both flags off, which updateControls
      // treats as take mode.
      moveMode = fields[3].equals("move");
      addMode = fields[3].equals("add");
      moveLimit = Integer.parseInt(fields[4]);
      // Clearing gameOver lets checkSolution accept this level's solution.
      removedCount = 0;
      placedCount = 0;
      addedCount = 0;
      lastRemovedTile = null;
      lastRemovedState = null;
      gameOver = false;
      gameFinished = false;

      moveIndicator = new MatchStack(this, 0, true);
      // In add mode the indicator starts with one match per allowed addition, so a limit of 2
      // pushes two.
      if (addMode) {
         for (int i = 0; i < moveLimit; i++) {
            moveIndicator.pushMatch();
         }
      }
      String figure = fields[2];
      if (fields[0].equals("equation")) {
         equationBoard = new EquationBoard(this, 120, 290, 40, 20, EquationBoard.EquationType.valueOf(fields[1]));
         // The figure is read by position: digit, sign, digit, '=', then the result, so "6+4=4"
         // shows 6, 4 and 4. A '-' or '/' turns both highlights off.
         equationBoard.getOperandA().showDigit(figure.charAt(0) - '0');
         equationBoard.setPlusMinusHighlighted(figure.charAt(1) == '+');
         equationBoard.setMultDivHighlighted(figure.charAt(1) == 'x');
         equationBoard.getOperandB().showDigit(figure.charAt(2) - '0');
         equationBoard.getResultFirst().showDigit(figure.charAt(4) - '0');
         // A sixth character is a second result digit, as in "9+6=15".
         if (figure.length() > 5) {
            equationBoard.getResultSecond().showDigit(figure.charAt(5) - '0');
         }
      } else {
         // A grid figure such as "3x3:name:5" gives 3 columns, 3 rows, the level file name and a
         // target of 5.
         String[] parts = figure.split(":");
         String[] size = parts[0].split("x");
         matchGrid = new MatchGrid(this, 110, 310, Integer.parseInt(size[0]), Integer.parseInt(size[1]), 40, 20, MatchGrid.GridShape.valueOf(fields[1]));
         matchGrid.loadLevelByMode(parts[1], gameFinished);
         target = Integer.parseInt(parts[2]);
      }
      // Field 5 names a string resource; an unknown name makes getIdentifier return 0 and
      // getString throw Resources.NotFoundException.
      hintText.L1(getString(getResources().getIdentifier(fields[5], "string", getPackageName())));
      updateControls(false);
      log("level " + level + ": " + levels[level - 1]);
   }

   /**
    * Solved when the board's own check holds (and in move mode no taken match is left unplaced);
    * then the next level is unlocked for the next start.
    */
   void checkSolution() {
      boolean solved;
      if (equationBoard != null) {
         solved = equationBoard.isCorrect();
      } else if (matchGrid.hasShape(MatchGrid.GridShape.TRIANGLEGRID)) {
         // The five triangle counts must add up to target, and verifyMatches must hold too.
         solved = matchGrid.countTriangleMatches1() + matchGrid.countTriangleMatches2() + matchGrid.countTriangleMatches3()
               + matchGrid.countTriangleMatches4() + matchGrid.countTriangleMatches5() == target && matchGrid.verifyMatches();
      } else {
         // Square grids sum five counts in the same way and also need allMatched; counts 4, 1, 0,
         // 0, 0 meet a target of 5.
         solved = matchGrid.countMatches2() + matchGrid.countMatches3() + matchGrid.countMatches4() + matchGrid.countMatches5()
               + matchGrid.countMatches6() == target && matchGrid.allMatched();
      }
      if (moveMode && removedCount != 0) {
         solved = false;
      }
      // gameOver makes this branch run once per level, so the level is never unlocked or timed
      // twice.
      if (solved && !gameOver) {
         gameOver = true;
         gameFinished = true;
         hintText.L1(getString(R.string.solved));
         // Stores the next level, capped at levelCount and padded with US digits; level 7 saves
         // encode("0008", 6), and the last level saves itself again.
         GameSettings.getInstance().setLastCode(encode(String.format(Locale.US, "%04d", Math.min(level + 1, levelCount)), 6));
         GameSettings.getInstance().setTimeLevelCompleted(System.currentTimeMillis());
         log("level " + level + " solved");
      }
   }

   /** Shows the moves made and the limit; CellPool passes false, and the texts change at once. */
   void updateControls(boolean animated) {
      // The counter shown depends on the mode: placed in move mode, added in add mode, removed
      // otherwise.
      int made = moveMode ? placedCount : addMode ? addedCount : removedCount;
      String language = GameSettings.getInstance().getLanguage();
      movesText.L1(getString(R.string.moves, GameUtils.localizeNumber(language, made)));
      limitText.L1(getString(R.string.limit, GameUtils.localizeNumber(language, moveLimit)));
   }

   /**
    * Only direct children of the board layer are checked for running modifiers.
    */
   boolean isAnimating() {
      for (c.a.b.a_2 cell : boardLayer.getChildren()) {
         if (cell.hasRunningModifiers()) {
            return true;
         }
      }
      return false;
   }

   void playFeedback(Sound sound) {
      if (feedbackEnabled) {
         sound.play();
      }
   }

   void vibrate(long milliseconds) {
      ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
   }

   void showScene(Scene scene) {
      engine.setScene(scene);
   }

   void showMainMenu() {
      showScene(gameScene);
   }

   /** The age gate is done: its touch areas, its listener and the scene itself are let go. */
   void onAgeConfirmed() {
      GameResources resources = GameResources.getInstance();
      if (resources.ageGateScene != null) {
         // The touch areas are copied first, because unregistering each one changes the scene's
         // list while it is being walked.
         for (c.a.b.a_2 area : new ArrayList<>(resources.ageGateScene.getTouchAreas())) {
            resources.ageGateScene.unregisterTouchArea(area);
         }
         resources.ageGateScene.setOnSceneTouchListener(null);
      }
      resources.ageGateScene = null;
      resources.ageGateTouchListener = null;
   }

   void applyContentRating() {
      // AgeGateTest expects "MA" here after a 1995 birth year, and "G" when no year is stored.
      contentRating = DisplayHelper.getContentRating();
   }

   VertexBufferObjectManager getVertexBufferObjectManager() {
      return engine.getVertexBufferObjectManager();
   }

   /** Shifts each character by 7 * key; decode shifts it back. */
   static String encode(String text, int key) {
      // Each char is shifted by 7 * key, wrapping within char; with key 6 the shift is 42, so '0'
      // (48) becomes 'Z' (90).
      StringBuilder shifted = new StringBuilder();
      for (char character : text.toCharArray()) {
         shifted.append((char) (character + 7 * key));
      }
      return shifted.toString();
   }

   static String decode(String text, int key) {
      return encode(text, -key);
   }

   static boolean isIndonesian(String language) {
      return language.equals("in") || language.equals("id");
   }

   static boolean isHebrew(String language) {
      return language.equals("iw") || language.equals("he");
   }

   /**
    * An IOException becomes an IllegalStateException, so callers need no try block.
    */
   static String[] readAssetLines(Context context, String path, int from, int count) {
      try {
         return readLines(new InputStreamReader(context.getAssets().open(path), "UTF-8"), from, count);
      } catch (IOException e) {
         throw new IllegalStateException("Cannot read asset " + path, e);
      }
   }

   static String[] readFileLines(File file, int from, int count) {
      try {
         return readLines(new FileReader(file), from, count);
      } catch (IOException e) {
         throw new IllegalStateException("Cannot read " + file, e);
      }
   }

   /** At most count lines, starting at line from (0 is the first). */
   private static String[] readLines(Reader source, int from, int count) throws IOException {
      List<String> lines = new ArrayList<>();
      try (BufferedReader reader = new BufferedReader(source)) {
         String line;
         for (int index = 0; lines.size() < count && (line = reader.readLine()) != null; index++) {
            if (index >= from) {
               lines.add(line);
            }
         }
      }
      return lines.toArray(new String[0]);
   }

   /** Writes the lines, one each, into the cache folder. */
   static boolean writeLines(String name, String[] lines) {
      // cacheDir must already be set by onCreate; a file of that name is overwritten. Every line,
      // the last included, ends in "\n", and on an IOException the error is logged and false is
      // returned.
      try (FileWriter writer = new FileWriter(new File(cacheDir, name))) {
         for (String line : lines) {
            writer.write(line + "\n");
         }
         return true;
      } catch (IOException e) {
         log("cannot write " + name + ": " + e);
         return false;
      }
   }

   /**
    * The log helpers differ only in level (info, verbose, debug), and all use the one tag.
    */
   static void log(String message) {
      Log.i(TAG, message);
   }

   static void logTrace(String message) {
      Log.v(TAG, message);
   }

   static void logDebug2(String message) {
      Log.d(TAG, message);
   }

   void logDebug(String message) {
      Log.d(TAG, message);
   }

   void showDebugInfo(String message) {
      Log.d(TAG, message);
   }
}
