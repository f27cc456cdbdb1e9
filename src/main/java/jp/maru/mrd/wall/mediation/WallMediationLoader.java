/*
 * Fetches a weighted list of wall-ad providers from a mediation URL on a background thread, then
 * on request picks one provider at random in proportion to its weight and opens its wall.
 * startLoading must be called first. Its single-thread task retries with growing delays on non-200
 * replies and IO errors, parses each reply line into a WallEntry, and hands the list and weight
 * total to didFinishedStartTask. showWall reads that state under the same lock, so a call before
 * loading ends finds a zero total and returns false.
 */
package jp.maru.mrd.wall.mediation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.mrd.IconLoader;
import jp.maru.mrd.astawall.MrdAstaWallActivity;

public class WallMediationLoader {

	private static final String PROVIDER_AST = "ast";
	private static final String PROVIDER_GAMEFEAT = "gamefeat";
	private static final String PROVIDER_APPLIPROMOTION = "applipromotion";

	/**
	 * Set once and never reset, so any later startLoading call returns false.
	 */
	private boolean _isStarted = false;
	private final String _mediaCode;
	private final String _urlString;
	/**
	 * Sum of all entry weights and the exclusive bound for the random pick; stays zero until
	 * loading publishes results.
	 */
	private int _maxWeightPosition = 0;
	private ArrayList<WallEntry> _entries = new ArrayList<WallEntry>();
	private Random random = new Random();

	public WallMediationLoader(String mediaCode) {
		if (!IconLoader.isValidMediaCode(mediaCode)) {
			throw new IllegalArgumentException("Incorrect mediaCode was given " + mediaCode);
		}
		_mediaCode = mediaCode;
		_urlString = Config.BASE_URL_ + String.format("mediation/%s/a", _mediaCode);
	}

	public synchronized boolean startLoading() {
		boolean res = true;
		if (_isStarted) {
			Log.w("jp.maru.mrd.wall.mediation", "Already loading is started.");
			res = false;
		} else {
			_isStarted = true;
			if (Config.LOG_LEVEL_ > 0) {
				Log.d("jp.maru.mrd.wall.mediation", "start loading settings.");
			}

			Runnable task = new Runnable() {

				public void run() {
					InputStreamReader reader = null;
					// Starts at zero so the first request goes out without delay.
					int sleep_time = 0;
					int retry_count = 0;
					int total_weight = 0;

					ArrayList<WallEntry> entries = new ArrayList<WallEntry>();

					URL url = null;
					try {
						url = new URL(_urlString);
					} catch (MalformedURLException e) {
						Log.e("jp.maru.mrd.wall.mediation", "This URL is invalid. [url: " + _urlString + "]");
						return;
					}

					while (true) {
						try {
							Thread.sleep(sleep_time);
							HttpURLConnection conn = (HttpURLConnection) url.openConnection();
							if (Config.LOG_LEVEL_ > 0) {
								Log.d("jp.maru.mrd.wall.mediation", "sending request");
							}

							// ヘッダー処理
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
								reader = new InputStreamReader(conn.getInputStream());
								StringBuilder result = new StringBuilder();
								char buff[] = new char[512];

								for (int len = 0; (len = reader.read(buff)) != -1;) {
									result.append(buff, 0, len);
								}

								String[] lines = result.toString().split("\n");
								for (String line : lines) {
									if (Config.LOG_LEVEL_ > 0) {
										Log.d("jp.maru.mrd.wall.mediation", "line = " + line);
									}

									WallEntry wallEntry = new WallEntry(line);
									total_weight += wallEntry.getWeight();
									entries.add(wallEntry);
								}
								// Leaves the retry loop after a 200 reply; the finally block still
								// closes the reader.
								break;
							}
							conn.disconnect();

							if (Config.LOG_LEVEL_ > 0) {
								Log.w("jp.maru.mrd.wall.mediation", "cannot receive mediation setting file. [url: " + _urlString + "]");
							}

							// リトライ処理
							if (sleep_time <= 300000) {
								sleep_time = ((int) Math.pow(2, retry_count)) * 1000;
								retry_count++;
							}
						} catch (InterruptedException e) {
							// An interrupt stops retrying, and the possibly empty list is still
							// published below.
							break;
						} catch (IOException e) {
							_handleException(e);
							if (sleep_time <= 300000) {
								sleep_time = ((int) Math.pow(2, retry_count)) * 1000;
								retry_count++;
							}
							// IO errors retry with the same backoff as a non-200 reply.
							continue;
						} catch (Exception e) {
							// Other failures end the loop; entries parsed before the failure are
							// still published with their weights.
							_handleException(e);
							break;
						} finally {
							if (reader != null) {
								try {
									reader.close();
								} catch (IOException e) {
									Log.e("jp.maru.mrd.wall.mediation", "" + e.getStackTrace());
								}
							}
						}
					}

					// Reached after success, interrupt or a non-IO failure, since only those paths
					// break the loop.
					didFinishedStartTask(entries, total_weight);
					if (Config.LOG_LEVEL_ > 0) {
						Log.v("jp.maru.mrd.wall.mediation", "succeeded to get the settings");
					}
					return;
				}

			};

			// A new executor per successful start; _isStarted keeps this to one task.
			Executor executor = Executors.newSingleThreadExecutor();
			executor.execute(task);
		}
		return res;
	}

	private void _handleException(Exception e) {
		Log.w("jp.maru.mrd.wall.mediation", "Exception on load:" + this._urlString + " ;" + e.getMessage());

		if (Config.LOG_LEVEL_ > 0) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so showWall sees the list and its total swapped together.
	 */
	synchronized private void didFinishedStartTask(ArrayList<WallEntry> entries, int total_weight) {
		_entries = entries;
		_maxWeightPosition = total_weight;
	}

	public synchronized Boolean showWall(Activity activity) {
		Boolean res = false;

		if (!_isStarted) {
			Log.w("jp.maru.mrd.wall.mediation", "'startLoading' method is not called.");
			res = false;
		} else {
			if (activity == null)
				throw new IllegalArgumentException("Activity must be not null.");
			if (_maxWeightPosition > 0) {
				// 0~maxWeightPositionまでのランダムな値を取得
				int rand = random.nextInt(_maxWeightPosition);
				int tmpWeight = 0;
				for (WallEntry entry : _entries) {
					int weight = entry.getWeight();
					String providerName = entry.getProviderName();

					tmpWeight += weight;
					if (rand < tmpWeight) {
						// A provider name matching none of the three still returns true without
						// opening anything.
						if (providerName.equals(PROVIDER_AST)) {
							// asta
							Intent intent = new Intent(activity, MrdAstaWallActivity.class);
							intent.putExtra("id", _mediaCode);
							activity.startActivity(intent);
						} else if (providerName.equals(PROVIDER_GAMEFEAT)) {
							// gamefeat
							try {
								Class.forName("jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController");
								GameFeatAppController gamefeat = GameFeatAppController.getIncetance(activity);
								// The entry's first parameter is used as the site id.
								gamefeat.setSiteId(entry.getParam(0));
								GameFeatAppController.show(activity);
							} catch (Exception e) {
								Log.w("jp.maru.mrd.wall.mediation", "exception on creating Instance: GameFeatAppController");
								Log.e("jp.maru.mrd.wall.mediation", "Exception", e);
							}
						} else if (providerName.equals(PROVIDER_APPLIPROMOTION)) {
							// applipromotion
							// parameterHtml
							Intent intent = new Intent(activity, WallWebViewActivity.class);
							// The entry's first parameter is passed as HTML for the web view
							// activity.
							intent.putExtra("html", entry.getParam(0));
							activity.startActivity(intent);
						}

						return true;
					}
				}

				// Reached only when no running sum exceeds rand.
				Log.w("jp.maru.mrd.wall.mediation", "The given mediation config doesn't match server's one.");
				return false;
			} else {
				Log.w("jp.maru.mrd.wall.mediation", "Not found mediation settings.");
				return false;
			}
		}
		return res;
	}

}
