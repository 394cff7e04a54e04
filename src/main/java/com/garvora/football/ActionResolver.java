/*
 * Declares the platform services the game core calls: sharing text, Play Games sign-in, scores and
 * leaderboard, interstitial ads, toast messages and a network check.
 */
package com.garvora.football;

public interface ActionResolver {
    public void shareIt(String subjectStr,String bodyStr);
    public boolean getSignedInGPGS();
    public void loginGPGS();
    public void signoutGPGS();
    public void submitScoreGPGS(int score);
    public void getLeaderboardGPGS();
    public void preloadInterstitials();
    public void showInterstitials();
    public void showMessage(String msg);
    public boolean isInternetConnection();
}
