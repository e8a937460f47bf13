/*
 * Keeps the player's saved state and options in one shared instance, backed by the private
 * SharedPreferences file GAME_DATA. load copies the stored values into fields once and keeps a
 * single Editor that the setters reuse, so load must run before any setter. Getters only return
 * fields; most setters update the field, put it under its key and commit, while setYearOfBirth
 * uses apply. The last code and the update-solution number are stored in altered form, and load
 * turns them back.
 */
package com.brivavik.movethematchespuzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class GameSettings {
	private long timeLevelCompleted;
	private int updateSolution;
	private long timeFirstStart;
	private long timeCodeOutGen;
	
	private int lastPlayedLevel;
	private String lastCode;
	
	private String codeOut;
	
	private String solutions;
	private int solutionsUsed;

	private int facebookInvoked;
	private int demoUnlock;
	private boolean sound;
	private boolean music;
	private boolean fly;
	
	private boolean fromSd;
	private boolean skipDigit;

	private String language;
	
	private long lastTimeDailyGoals;
	private int dailyGoal1;
	private int dailyGoal2;
	private int dailyGoal3;
	private int[] bookmarks;
	private int bookmarkPressed;
	
	private int burnFly;
	private boolean signInFlag;
	
	private int useAllMovesCount;
	private boolean levelCompletedOffline;
	private int yearOfBirth;

	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	private static GameSettings instance = null;
	
	/**
	 * Null until load runs; this null check is what limits load to a single pass.
	 */
	private SharedPreferences settings;
	/**
	 * Obtained once in load and shared by every setter; a put takes effect only when commit or
	 * apply is called on this editor.
	 */
	private SharedPreferences.Editor editor;

	private int countRated;
	private int countLiked;
	private int rewardedConfirmationCount;
	private int coinCount;
	private long lastTimeSolutionReward;

	GameSettings(){
	}

	/**
	 * Synchronized on the class, so two threads calling at once still end up with one instance.
	 */
	public static synchronized GameSettings getInstance(){
		if(instance == null){
			instance = new GameSettings();
		}
		return instance;
	}

	public synchronized long getTimeCodeOutGen() {
		return timeCodeOutGen;
	}

	public synchronized long getTimeFirstStart() {
		return timeFirstStart;
	}

	public synchronized long getTimeLevelCompleted() {
		return timeLevelCompleted;
	}

	public synchronized int getUpdateSolution() {
		return updateSolution;
	}

	public synchronized int getUseAllMovesCount() {
		return useAllMovesCount;
	}
	
	public synchronized int getYearOfBirth() {
		return yearOfBirth;
	}
	
	/**
	 * The body runs only on the first call: once settings is set, later calls return without
	 * rereading, even with another Context. Each missing key falls back to the default beside it,
	 * so a fresh install reads LASTPLAYEDLEVEL as 1 and SOUND and MUSIC as true.
	 */
	public synchronized void load(Context context){
		if(null == settings){
				settings = context.getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
				// Any setter called before this line runs throws NullPointerException, because
				// each one writes through this editor.
				editor = settings.edit();
	
				// An empty string means that no language has been saved.
				language = settings.getString("LANGUAGE", "");
				settings.getInt("TOPUNLOCKLEVEL", 1);
				settings.getInt("TOPUNLOCKSEASON", 1);
				lastPlayedLevel = settings.getInt("LASTPLAYEDLEVEL", 1);
				// drops the two-character random prefix written by setLastCode
				lastCode = settings.getString("LASTODKLENJENSTRXXXXXX", "l1ZZZ[").substring(2);
				// The default for a missing SOLUTIONSX depends on the platform: devices below API
				// level 14 get one string and newer ones get another.
				if(Build.VERSION.SDK_INT < 14){
					solutions = settings.getString("SOLUTIONSX", ">>?>");
				}else {
					solutions = settings.getString("SOLUTIONSX", ">>>C");
				}
				solutionsUsed = settings.getInt("SOLUTIONSUSED", 0);
				settings.getLong("TIMECOUNTERPAUSE", 0);
				timeFirstStart = settings.getLong("TIMEFIRSTSTART", 5);
				// UPDSOL2 is decoded with the same argument 6 that setUpdateSolution encodes with.
				// The result is parsed as a decimal int, so stored text that does not decode to
				// digits throws NumberFormatException here.
				updateSolution = Integer.parseInt(GameMatchesActivity.decode(settings.getString("UPDSOL2", "ZZZ["), 6));

				timeLevelCompleted = settings.getLong("TIMELEVELCOMPLETED", 0);
				
				settings.getFloat("LASTLEVELCAMERAX", 240f);
				
				codeOut = settings.getString("CODEOUT", "0");
				timeCodeOutGen = settings.getLong("TIMECODEOUTGEN", 0);

				facebookInvoked = settings.getInt("FACEBOOKINVOKED", 0);

				sound = settings.getBoolean("SOUND", true);
				music = settings.getBoolean("MUSIC", true);
				settings.getBoolean("VIBRA", true);
				fly = settings.getBoolean("FLY", true);
				
				fromSd = settings.getBoolean("FROMSD", false);
				skipDigit = settings.getBoolean("SKIPDIGIT", false);
				
				demoUnlock = settings.getInt("DEMOULCKX", 0);
				
				countRated = settings.getInt("COUNTRATED", 0);
				countLiked = settings.getInt("COUNTLIKED", 0);
				
				rewardedConfirmationCount = settings.getInt("REWARDEDCONFIRMATIONCOUNT", 0);
				
				burnFly = settings.getInt("BURNFLY", 0);
				
				settings.getBoolean("CLOUDSAVEMIGRATION", false);
				
				coinCount = settings.getInt("COINCOUNT", 0);
				lastTimeSolutionReward = settings.getLong("LASTTIMESOLUTIONREWARD", 0);
				
				lastTimeDailyGoals = settings.getLong("LASTTIMEDAILYGOALS", 0);
				dailyGoal1 = settings.getInt("DAILYGOAL1", 0);
				dailyGoal2 = settings.getInt("DAILYGOAL2", 0);
				dailyGoal3 = settings.getInt("DAILYGOAL3", 0);
				
				// Three slots, read from keys BOOKMARK0, BOOKMARK1 and BOOKMARK2; each is 0 when
				// never saved.
				bookmarks = new int[3];
				for (int i = 0; i < 3; i++){
					bookmarks[i] = settings.getInt("BOOKMARK" + String.valueOf(i), 0);
				}
				
				bookmarkPressed = settings.getInt("BOOKMARKPRESSED", 0);
				// Reads true when nothing has been stored yet.
				signInFlag = settings.getBoolean("SIGNINFLAG", true);
		
				useAllMovesCount = settings.getInt("USEALLMOVESCOUNT", 0);
				
				levelCompletedOffline = settings.getBoolean("LEVELCOMPLETEDOFFLINE", false);
				
				// This key is mixed case, unlike the others; the value reads 0 when no year has
				// been stored.
				yearOfBirth = settings.getInt("yearOfBirthKey", 0);
		}
	}

	public synchronized boolean isFly() {
		return fly;
	}

	public synchronized boolean isFromSd() {
		return fromSd;
	}

	public synchronized boolean isMusic() {
		return music;
	}
	
	public synchronized boolean isSkipDigit() {
		return skipDigit;
	}
	
	public synchronized boolean isSound() {
		return sound;
	}
	
	/**
	 * idx must be 0, 1 or 2, since bookmarks has three entries; any other index throws
	 * ArrayIndexOutOfBoundsException before anything is written.
	 */
	public synchronized void setBookmark(int idx, int value){
		this.bookmarks[idx] = value;
		editor.putInt("BOOKMARK"+String.valueOf(idx), this.bookmarks[idx]);
		// commit writes to storage before it returns, so each such setter blocks its caller until
		// the write finishes.
		editor.commit();
	}
	
	public synchronized void setBookmarkPressed(int bookmarkPressed){
		this.bookmarkPressed = bookmarkPressed;
		editor.putInt("BOOKMARKPRESSED", this.bookmarkPressed);
		editor.commit();
	}
	
	public void setBurnFly(int burnFly) {
		this.burnFly = burnFly;
		editor.putInt("BURNFLY", this.burnFly);
		editor.commit();
	}
	
	public synchronized void setCodeOut(String codeOut) {
		this.codeOut = codeOut;
		editor.putString("CODEOUT", this.codeOut);
		editor.commit();
	}
	
	// only persisted; the in-memory value is kept until the next load
	public synchronized void setCountLiked(int countLiked){
		editor.putInt("COUNTLIKED", countLiked);
		editor.commit();			
	}
	
	// only persisted; the in-memory value is kept until the next load
	public synchronized void setCountRated(int countRated){
		editor.putInt("COUNTRATED", countRated);
		editor.commit();			
	}
	
	/**
	 * All three goals go out in one commit, so they are saved together rather than one at a time.
	 */
	public synchronized void setDailyGoals(int dailyGoal1, int dailyGoal2, int dailyGoal3){
		this.dailyGoal1 = dailyGoal1;
		this.dailyGoal2 = dailyGoal2;
		this.dailyGoal3 = dailyGoal3;
		editor.putInt("DAILYGOAL1", this.dailyGoal1);
		editor.putInt("DAILYGOAL2", this.dailyGoal2);
		editor.putInt("DAILYGOAL3", this.dailyGoal3);
		editor.commit();
	}
	
	public synchronized void setDemoUnlock(int demoUnlock) {
		this.demoUnlock = demoUnlock;
		editor.putInt("DEMOULCKX", this.demoUnlock);
		editor.commit();
	}

	public void setFacebookInvoked(int facebookInvoked) {
		this.facebookInvoked = facebookInvoked;
		editor.putInt("FACEBOOKINVOKED", this.facebookInvoked);
		editor.commit();
	}

	public synchronized void setFly(boolean fly) {
		this.fly = fly;
		editor.putBoolean("FLY", this.fly);
		editor.commit();
	}
	
	public synchronized void setFromSd(boolean fromSd) {
		this.fromSd = fromSd;
		editor.putBoolean("FROMSD", this.fromSd);
		editor.commit();
	}

	public synchronized void setLanguage(String language) {
		this.language = language;
		editor.putString("LANGUAGE", this.language);
		editor.commit();			
	}

	public synchronized void setLastCode(String lastCode) {
		this.lastCode = lastCode;
		// stored behind a random two-digit prefix
		editor.putString("LASTODKLENJENSTRXXXXXX", ("" + c.a.d.k.a_2.d(10, 99)).substring(0, 2) + this.lastCode);
		editor.commit();			
	}
	
	public synchronized void setLastTimeDailyGoals(long lastTimeDailyGoals){
		this.lastTimeDailyGoals = lastTimeDailyGoals;
		editor.putLong("LASTTIMEDAILYGOALS", this.lastTimeDailyGoals);
		editor.commit();
	}
	
	/**
	 * Adds amount to the running total, so a negative amount lowers it; the sum is plain int
	 * arithmetic and wraps past Integer.MAX_VALUE.
	 */
	public synchronized void addCoins(final int amount){
		this.coinCount += amount;
		editor.putInt("COINCOUNT", this.coinCount);
		editor.commit();			
	}
	
	public void setLastTimeSolutionReward(long lastTimeSolutionReward) {
		this.lastTimeSolutionReward = lastTimeSolutionReward;
		editor.putLong("LASTTIMESOLUTIONREWARD", this.lastTimeSolutionReward);
		editor.commit();			
	}
	
	/**
	 * Starts from the in-memory count, which setCountRated leaves alone. For example, loaded as 2,
	 * then setCountRated(5), then this call stores 3.
	 */
	public synchronized void incrementCountRated() {
		this.countRated++;
		editor.putInt("COUNTRATED", this.countRated);
		editor.commit();			
	}
	
	void setLevelCompletedOffline(boolean _levelCompletedOffline){
		this.levelCompletedOffline = _levelCompletedOffline;
		editor.putBoolean("LEVELCOMPLETEDOFFLINE", this.levelCompletedOffline);
		editor.commit();
	}
	
	public synchronized void incrementRewardedConfirmationCount() {
		this.rewardedConfirmationCount++;
		editor.putInt("REWARDEDCONFIRMATIONCOUNT", this.rewardedConfirmationCount);
		editor.commit();
	}
	
	
	public synchronized void setMusic(boolean music){
		this.music = music;
		editor.putBoolean("MUSIC", this.music);
		editor.commit();
	}

	public synchronized void incrementSolutionsUsed() {
		this.solutionsUsed++;
		editor.putInt("SOLUTIONSUSED", this.solutionsUsed);
		editor.commit();			
	}

	void setSignInFlag(boolean signInFlag){
		this.signInFlag = signInFlag;
		editor.putBoolean("SIGNINFLAG", this.signInFlag);
		editor.commit();
	}
	
	public synchronized void incrementUseAllMovesCount() {
		this.useAllMovesCount++;
		editor.putInt("USEALLMOVESCOUNT", this.useAllMovesCount);
		editor.commit();			
	}

	public synchronized void setSkipDigit(boolean skipDigit) {
		this.skipDigit = skipDigit;
		editor.putBoolean("SKIPDIGIT", this.skipDigit);
		editor.commit();			
	}

	/**
	 * Same index rule as setBookmark: only 0 to 2 are valid.
	 */
	public synchronized int getBookmark(int idx){
		return this.bookmarks[idx];
	}
	
	public synchronized void setSolutions(String solutions) {
		this.solutions = solutions;
		editor.putString("SOLUTIONSX", ("" + c.a.d.k.a_2.d(10, 99)).substring(2) +this.solutions);
		editor.commit();			
	}

	public synchronized int getBookmarkPressed(){
		return this.bookmarkPressed;
	}
	
	public synchronized void setSound(boolean sound){
		this.sound = sound;
		editor.putBoolean("SOUND", this.sound);
		editor.commit();
	}
	
	public synchronized int getBurnFly(){
		return this.burnFly;
	}
	
	public synchronized void setTimeCodeOutGen(long timeCodeOutGen) {
		this.timeCodeOutGen = timeCodeOutGen;
		editor.putLong("TIMECODEOUTGEN", this.timeCodeOutGen);
		editor.commit();
	}
	
	public synchronized String getCodeOut() {
		return this.codeOut;
	}
	
	public synchronized void setTimeFirstStart(long timeFirstStart) {
		this.timeFirstStart = timeFirstStart; 
		editor.putLong("TIMEFIRSTSTART", this.timeFirstStart);
		editor.commit();
	}
	
	public synchronized int getCoinCount(){
		return this.coinCount;
	}

	public synchronized void setTimeLevelCompleted(long timeLevelCompleted) {
		this.timeLevelCompleted = timeLevelCompleted;
		editor.putLong("TIMELEVELCOMPLETED", this.timeLevelCompleted);
		editor.commit();
	}
	
	public synchronized int getCountLiked() {
		return this.countLiked;
	}
	
	/**
	 * The number is turned into its decimal text and then encoded with 6, which load reverses
	 * before parsing.
	 */
	public synchronized void setUpdateSolution(int updateSolution) {
		this.updateSolution = updateSolution;
		editor.putString("UPDSOL2", GameMatchesActivity.encode(""+this.updateSolution, 6));
		editor.commit();
	}
	
	public synchronized int getCountRated(){
		return this.countRated;
	}
	
	/**
	 * apply returns before the write reaches storage, unlike the commit used by the other setters;
	 * the in-memory field is already updated, so getYearOfBirth sees the new value at once.
	 */
	synchronized void  setYearOfBirth(int yearOfBirth) {
		this.yearOfBirth = yearOfBirth;
		editor.putInt("yearOfBirthKey", yearOfBirth);
		editor.apply();
	}

	/**
	 * Builds a fresh array on each call, so changing the returned array does not touch the stored
	 * goals.
	 */
	public synchronized int[] getDailyGoals(){
		return new int[]{this.dailyGoal1, this.dailyGoal2, this.dailyGoal3};
	}
	
	public synchronized int getDemoUnlock(){
		return this.demoUnlock;
	}

	public synchronized int getFacebookInvoked(){
		return this.facebookInvoked;
	}
	
	public synchronized String getLanguage() {
		return this.language;
	}
	
	/**
	 * Returns the code without its two-character stored prefix, because both load and setLastCode
	 * keep it unprefixed in memory.
	 */
	public synchronized String getLastCode() {
		return this.lastCode;
	}
	
	public synchronized int getLastPlayedLevel() {
		return this.lastPlayedLevel;
	}
	
	public synchronized long getLastTimeDailyGoals(){
		return this.lastTimeDailyGoals;
	}
	
	public synchronized long getLastTimeSolutionReward() {
		return this.lastTimeSolutionReward;
	}
	
	public synchronized boolean isLevelCompletedOffline() {
		return this.levelCompletedOffline;
	}

	public synchronized int getRewardedConfirmationCount() {
		return this.rewardedConfirmationCount;
	}
	
	public synchronized boolean isSignInFlag(){
		return this.signInFlag;
	}
	
	public synchronized String getSolutions() {
		return this.solutions;
	}

	public synchronized int getSolutionsUsed() {
		return this.solutionsUsed;
	}

}
