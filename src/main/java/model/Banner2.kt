package model

/**
 * The launch-screen image the server hands out (GET .../getIssueValidLaunchImageByProject).
 */
class Banner2
