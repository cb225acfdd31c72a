/*
 * Lets the user pick photos from one media folder for a grid or frame layout and passes the choice
 * on to the next screen. onCreate loads the saved selection and frame type from MapSingleton, sets
 * the count limits, starts the gallery load, then redraws the bottom strip of picked thumbnails. A
 * tap on a grid cell adds the photo's path to hashMap and arrayList and adds a thumbnail to the
 * strip, and a tap on a strip thumbnail removes it again. The OK button checks the count against
 * the frame type and stored image type, writes both collections back to MapSingleton and opens
 * CreateGridPage or LoveFramePage. The back key also writes them back.
 */
package com.melnorex.photogrid.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnorex.photogrid.R;
import com.melnorex.photogrid.adapter.GalleryAdapter;
import com.melnorex.photogrid.bean.EntrySinglton;
import com.melnorex.photogrid.bean.ImageEntry;
import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.loveframe.LoveFramePage;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectGridFrame extends Activity {

	Button btnGalleryOk;

	GridView gridGallery;
	Handler handler;
	GalleryAdapter adapter;
	ImageView imgNoMedia;
	/**
	 * Copy of MapSingleton's frame type, read once in onCreate. The listeners query the singleton
	 * again on each tap instead of reading this field.
	 */
	int frameType;
	/**
	 * Inclusive bounds on how many photos may be picked: 2 to 7 when the frame type is 0,
	 * otherwise 1 to 2. The grid OK check uses both bounds, and the tap listener uses max as the
	 * cap.
	 */
	int min,max;

	/**
	 * Selected photos keyed by file path, so a path has at most one entry. onCreate replaces this
	 * map with the one held in MapSingleton.
	 */
	public HashMap<String, EntrySinglton> hashMap = new HashMap();
	/**
	 * Order of the selected paths. It is used to rebuild the strip and to size the extra sent on
	 * OK. Paths are added to and removed from this list together with hashMap.
	 */
	ArrayList<String> arrayList = new ArrayList<String>();
	String action;
	/**
	 * Photos of the chosen folder, filled by getGalleryPhotos. A grid position is used directly as
	 * an index into this list.
	 */
	ArrayList<ImageEntry> galleryList;
	/**
	 * Shared layout for every strip thumbnail, a square one sixth of the screen width. It is built
	 * in onCreate and used by setSelectedOne.
	 */
	LinearLayout.LayoutParams imagesParams;
	LinearLayout scrollLayout;
	int width;
	/**
	 * Folder whose photos are shown, taken from the folderName extra of the launching intent.
	 */
	String folderName;
	SharedPreferences valueOfImageType;
	String ImageType;
	@Override
	protected void onRestart() {

		// Picks up the path list that MapSingleton holds when the activity returns from the
		// stopped state. hashMap keeps the object read in onCreate.
		arrayList = MapSingleton.getInstance().getPoslist();	
		super.onRestart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);
		
		// Any stored type other than "lovebirds", "mother" or "father", including the default,
		// matches none of the non-grid branches, so taps there do nothing.
		valueOfImageType = getSharedPreferences("type", MODE_MULTI_PROCESS);
		ImageType = valueOfImageType.getString("imagetype", "");
		
		
		// Frame type 0 leads to CreateGridPage on OK. Any other value takes the tighter 1-to-2
		// range.
		frameType = MapSingleton.getInstance().getFrameType();
		if (frameType == 0) {
			min = 2;
			max = 7;
		}else{
			min = 1;
			max = 2;
		}
		// Starts from the selection kept in MapSingleton, so picks that onBackPressed saved
		// reappear here.
		hashMap = MapSingleton.getInstance().getHashMap();
		arrayList = MapSingleton.getInstance().getPoslist();

		scrollLayout = (LinearLayout) findViewById(R.id.myscrolllayout);
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth gives the width in pixels, which sizes the strip thumbnails below.
		width = display.getWidth();

		folderName = this.getIntent().getStringExtra("folderName");
		// init runs before imagesParams is built. This works because its gallery load is posted to
		// the main thread and runs only after onCreate returns.
		init();
		// Example: on a 720-pixel-wide screen each thumbnail is 120 by 120 pixels, with 10-pixel
		// margins on every side.
		imagesParams = new LinearLayout.LayoutParams((width / 6),
				(width / 6), Gravity.CENTER_VERTICAL);
		imagesParams.gravity = Gravity.CENTER_VERTICAL;
		imagesParams.leftMargin = 10;
		imagesParams.rightMargin = 10;
		imagesParams.topMargin = 10;
		imagesParams.bottomMargin = 10;
		// Must run after imagesParams is set, because each redrawn thumbnail uses it.
		disPlayBottomImage();
	}

	/**
	 * Finishes with the reverse slide animation. Unlike onBackPressed, it does not write hashMap
	 * and arrayList back to MapSingleton.
	 */
	public void goBack(View v) {
		finish();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}

	@Override
	public void onBackPressed() {

		// Saves the current selection before finishing, so the next time this screen opens it
		// starts from the same picks.
		MapSingleton.getInstance().setHashMap(hashMap);
		MapSingleton.getInstance().setPoslist(arrayList);
		finish();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}

	/**
	 * Wires up the grid, its adapter and tap listener, and the OK button, then starts the photo
	 * load.
	 */
	private void init() {
		handler = new Handler();
		gridGallery = (GridView) findViewById(R.id.gridGallery);
		gridGallery.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(this);
		gridGallery.setOnItemClickListener(mItemMulClickListener);
		gridGallery.setAdapter(adapter);
		imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);

		btnGalleryOk = (Button) findViewById(R.id.btnGalleryOk);
		btnGalleryOk.setOnClickListener(mOkClickListener);
		// handler was created on the main thread in onCreate, so the posted runnable, including
		// the MediaStore query, runs on the main thread. This thread only prepares its own looper,
		// which nothing posts to, so it quits it and ends after posting.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// getGalleryPhotos also stores its list in galleryList, which the tap
						// listener indexes by grid position. The adapter is filled from that same
						// list.
						adapter.addAll(getGalleryPhotos());
						// Runs only after the list is in the adapter, so the empty-folder image
						// reflects the loaded result.
						checkImageStatus();
					}
				});
				Looper.myLooper().quit();
				Looper.loop();
			};
		};
		thread.start();

	}

	/**
	 * Shows the no-media image when the folder query returned no photos, and hides it otherwise.
	 */
	private void checkImageStatus() {
		if (adapter.isEmpty()) {
			imgNoMedia.setVisibility(View.VISIBLE);
		} else {
			imgNoMedia.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the number of picks for the current layout. If it fits, the selection is saved and
	 * the next screen opens. Otherwise a dialog appears and the user stays here.
	 */
	View.OnClickListener mOkClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {

			if (MapSingleton.getInstance().getFrameType() == 0) {
				// Inclusive range check: for the grid, 2 through 7 photos pass, and with 0 or 1
				// pick the range dialog appears.
				if (hashMap.size() >= min && hashMap.size() <= max) {

					Toast.makeText(
							getApplicationContext(),
							getResources()
									.getString(R.string.totalImages_toast)
									+ " "
									+ hashMap.size()
									+ " "
									+ getResources().getString(
											R.string.Images_toast),
							Toast.LENGTH_LONG).show();
					// The selection is written to MapSingleton before startActivity, so the
					// singleton holds exactly what was confirmed.
					MapSingleton.getInstance().setHashMap(hashMap);
					MapSingleton.getInstance().setPoslist(arrayList);
					Intent intent;
					if (MapSingleton.getInstance().getFrameType() == 0) {
						intent = new Intent(SelectGridFrame.this,
								CreateGridPage.class);
					} else {
						intent = new Intent(SelectGridFrame.this,
								LoveFramePage.class);
					}

					// The extra named name is ten times the number of picked paths; for example, 4
					// photos send 40.
					intent.putExtra("name", 10 * arrayList.size());
					startActivity(intent);
					overridePendingTransition(R.anim.right_slide_in,
							R.anim.right_slide_out);

				}
				else {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							SelectGridFrame.this);

					
					alertDialogBuilder.setTitle(getResources().getString(
							R.string.alert_2_title));

					
					// The message joins the resource strings with spaces around min and max, so
					// the limits shown follow the frame type.
					alertDialogBuilder
							.setMessage(
									getResources().getString(
											R.string.alert_2_message1)
											+ " "
											+ min
											+ " "
											+ getResources().getString(
													R.string.alert_2_message2)
											+ " "
											+ getResources()
													.getString(
															R.string.alert_2_message3)
											+ " "
											+ max
											+ " "
											+ getResources()
													.getString(
															R.string.alert_2_message2))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(
											R.string.alert_2_ok),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show alert
					alertDialog.show();

				}
			} else {

				// With a non-zero frame type, the check depends on the stored image type. These
				// three branches are separate ifs, but at most one string can match.
				if(ImageType.equals("lovebirds")){

					// Both bounds are 2, so lovebirds passes only with exactly two photos.
					if (hashMap.size() >= 2 && hashMap.size() <= 2) {

						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.totalImages_toast)
										+ " "
										+ hashMap.size()
										+ " "
										+ getResources().getString(
												R.string.Images_toast),
								Toast.LENGTH_LONG).show();
						MapSingleton.getInstance().setHashMap(hashMap);
						MapSingleton.getInstance().setPoslist(arrayList);
						Intent intent;
						if (MapSingleton.getInstance().getFrameType() == 0) {
							intent = new Intent(SelectGridFrame.this,
									CreateGridPage.class);
						} else {
							intent = new Intent(SelectGridFrame.this,
									LoveFramePage.class);
						}
						// Same extra as the grid path: two photos send 20.
						intent.putExtra("name", 10 * arrayList.size());
						startActivity(intent);
						overridePendingTransition(R.anim.right_slide_in,
								R.anim.right_slide_out);

					} else {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectGridFrame.this);
						alertDialogBuilder.setTitle(getResources().getString(
								R.string.alert_2_title));
						alertDialogBuilder
								.setMessage(
										getResources().getString(
												R.string.aleart_3_message))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.alert_2_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show alert
						alertDialog.show();

					}

				}

				if(ImageType.equals("mother")){

					// Passes only with exactly one photo: zero fails the second test, and two or
					// more fail the first.
					if (hashMap.size()< 2 && hashMap.size()!= 0) {

						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.totalImages_toast)
										+ " "
										+ hashMap.size()
										+ " "
										+ getResources().getString(
												R.string.Images_toast),
								Toast.LENGTH_LONG).show();
						MapSingleton.getInstance().setHashMap(hashMap);
						MapSingleton.getInstance().setPoslist(arrayList);
						Intent intent;
						if (MapSingleton.getInstance().getFrameType() == 0) {
							intent = new Intent(SelectGridFrame.this,
									CreateGridPage.class);
						} else {
							intent = new Intent(SelectGridFrame.this,
									LoveFramePage.class);
						}
						// With one photo this sends 10.
						intent.putExtra("name", 10 * arrayList.size());
						startActivity(intent);
						overridePendingTransition(R.anim.right_slide_in,
								R.anim.right_slide_out);

					} else {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectGridFrame.this);
						alertDialogBuilder.setTitle(getResources().getString(
								R.string.alert_2_title));
						alertDialogBuilder
								.setMessage(
										getResources().getString(
												R.string.alert_4_message))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.alert_2_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show alert
						alertDialog.show();

					}

				}

				if(ImageType.equals("father")){

					// Same exactly-one rule as mother.
					if (hashMap.size() < 2 && hashMap.size()!= 0) {

						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.totalImages_toast)
										+ " "
										+ hashMap.size()
										+ " "
										+ getResources().getString(
												R.string.Images_toast),
								Toast.LENGTH_LONG).show();
						MapSingleton.getInstance().setHashMap(hashMap);
						MapSingleton.getInstance().setPoslist(arrayList);
						Intent intent;
						if (MapSingleton.getInstance().getFrameType() == 0) {
							intent = new Intent(SelectGridFrame.this,
									CreateGridPage.class);
						} else {
							intent = new Intent(SelectGridFrame.this,
									LoveFramePage.class);
						}
						intent.putExtra("name", 10 * arrayList.size());
						startActivity(intent);
						overridePendingTransition(R.anim.right_slide_in,
								R.anim.right_slide_out);

					} else {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectGridFrame.this);
						alertDialogBuilder.setTitle(getResources().getString(
								R.string.alert_2_title));
						alertDialogBuilder
								.setMessage(
										getResources().getString(
												R.string.alert_4_message))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.alert_2_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show alert
						alertDialog.show();

					}

				}

			}

		}
	};

	/**
	 * Handles a tap on a gallery cell. It enforces the pick limit for the current layout, then
	 * adds the tapped photo if its path is not selected yet.
	 */
	AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {
		
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			if (MapSingleton.getInstance().getFrameType() == 0) {
				// The cap check comes before the lookup. Once seven are chosen, even a tap on an
				// already-picked photo shows the limit dialog rather than the already-selected
				// toast.
				if (hashMap.size() >= max) {
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							SelectGridFrame.this);
					alertDialogBuilder.setTitle(getResources().getString(
							R.string.alert_2_title));

					alertDialogBuilder
							.setMessage(
									getResources().getString(
											R.string.alert_5_message)
											+ " "
											+ hashMap.size()
											+ " "
											+ getResources().getString(
													R.string.Images_toast))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(
											R.string.alert_2_ok),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show alert
					alertDialog.show();

				} else {
					try {

						// If galleryList is still null or the position is out of range, the
						// exception is caught below and the tap changes nothing.
						String path = galleryList.get(position)
								.getSdcardPath();

						EntrySinglton entrySinglton = hashMap.get(path);

						if (entrySinglton == null) {
							ImageView iv_check = (ImageView) v
									.findViewById(R.id.imgQueue);
							// The drawable already shown in the tapped cell is reused, so the
							// strip shows the same image as the cell.
							Drawable drawable = iv_check.getDrawable();
							int selectedCount = hashMap.size();

							entrySinglton = new EntrySinglton();

							entrySinglton.setPosition(position);
							entrySinglton.setSelected(true);
							entrySinglton.setDrawable(drawable);
							// The index is the pick count before this one, so the first pick gets
							// 0, the second 1, and so on.
							entrySinglton.setIndex(selectedCount);
							hashMap.put(path, entrySinglton);
							// Map and list change together, so disPlayBottomImage can later find
							// every listed path in hashMap.
							arrayList.add(path);
							setSelectedOne(drawable, path);

						} else {

							// An existing selected entry means the path is already picked: a toast
							// is shown and nothing changes.
							if (entrySinglton.isSelected()) {

								Toast.makeText(
										getApplicationContext(),
										getResources()
												.getString(
														R.string.selectedAlready_toast),
										Toast.LENGTH_SHORT).show();

							}
						}

					} catch (Exception e) {

						e.printStackTrace();
					}

				}

			} else {
				// Lovebirds is capped by max, which is 2 for any non-zero frame type.
				if(ImageType.equals("lovebirds")){

					if (hashMap.size() >= max) {
						
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectGridFrame.this);
						alertDialogBuilder.setTitle(getResources().getString(
								R.string.alert_2_title));
						alertDialogBuilder
								.setMessage(
										getResources().getString(
												R.string.alert_6_message))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.alert_2_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();

					} else {
						try {

							String path = galleryList.get(position)
									.getSdcardPath();
							
							EntrySinglton entrySinglton = hashMap.get(path);

							if (entrySinglton == null) {
								ImageView iv_check = (ImageView) v
										.findViewById(R.id.imgQueue);
								Drawable drawable = iv_check.getDrawable();
								int selectedCount = hashMap.size();

								entrySinglton = new EntrySinglton();

								entrySinglton.setPosition(position);
								entrySinglton.setSelected(true);
								entrySinglton.setDrawable(drawable);
								entrySinglton.setIndex(selectedCount);
								hashMap.put(path, entrySinglton);
								arrayList.add(path);
								setSelectedOne(drawable, path);
							}else {

								if (entrySinglton.isSelected()) {

									Toast.makeText(
											getApplicationContext(),
											getResources()
													.getString(
															R.string.selectedAlready_toast),
											Toast.LENGTH_SHORT).show();
									
								}else{
									ImageView iv_check = (ImageView) v
											.findViewById(R.id.imgQueue);
									Drawable drawable = iv_check.getDrawable();
									
									// An entry that is present but not selected is replaced by a
									// fresh selected one that keeps the old index rather than the
									// current count. Its path is then appended to arrayList.
									int selectedCount=entrySinglton.getIndex();
									
									entrySinglton = new EntrySinglton();
									
									entrySinglton.setPosition(position);
									entrySinglton.setSelected(true);
									entrySinglton.setDrawable(drawable);
									entrySinglton.setIndex(selectedCount);
									hashMap.put(path, entrySinglton);
									setSelectedOne(drawable, path);
									arrayList.add(path);
										
								}
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

				}
				
				if(ImageType.equals("mother")){

					// Mother allows a single photo: once one is picked, every further tap shows a
					// dialog.
					if (hashMap.size()>=1) {
						
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectGridFrame.this);
						alertDialogBuilder.setTitle(getResources().getString(
								R.string.alert_2_title));
						alertDialogBuilder
								.setMessage(
										getResources().getString(
												R.string.alert_7_message))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.alert_2_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();

					} else {
						try {

							String path = galleryList.get(position)
									.getSdcardPath();
							
							EntrySinglton entrySinglton = hashMap.get(path);

							if (entrySinglton == null) {
								ImageView iv_check = (ImageView) v
										.findViewById(R.id.imgQueue);
								Drawable drawable = iv_check.getDrawable();
								int selectedCount = hashMap.size();

								entrySinglton = new EntrySinglton();

								entrySinglton.setPosition(position);
								entrySinglton.setSelected(true);
								entrySinglton.setDrawable(drawable);
								entrySinglton.setIndex(selectedCount);
								hashMap.put(path, entrySinglton);
								arrayList.add(path);
								setSelectedOne(drawable, path);
							}else {

								if (entrySinglton.isSelected()) {

									Toast.makeText(
											getApplicationContext(),
											getResources()
													.getString(
															R.string.selectedAlready_toast),
											Toast.LENGTH_SHORT).show();
									
								}else{
									ImageView iv_check = (ImageView) v
											.findViewById(R.id.imgQueue);
									Drawable drawable = iv_check.getDrawable();
									
									// Keeps the old entry's index, as in the lovebirds branch.
									int selectedCount=entrySinglton.getIndex();
									
									entrySinglton = new EntrySinglton();
									
									entrySinglton.setPosition(position);
									entrySinglton.setSelected(true);
									entrySinglton.setDrawable(drawable);
									entrySinglton.setIndex(selectedCount);
									hashMap.put(path, entrySinglton);
									setSelectedOne(drawable, path);
									arrayList.add(path);
										
								}
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

				}
				
				if(ImageType.equals("father")){

					// Father follows the same one-photo cap as mother.
					if (hashMap.size()>=1) {
						
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								SelectGridFrame.this);
						alertDialogBuilder.setTitle(getResources().getString(
								R.string.alert_2_title));
						alertDialogBuilder
								.setMessage(
										getResources().getString(
												R.string.alert_7_message))
								.setCancelable(false)
								.setPositiveButton(
										getResources().getString(
												R.string.alert_2_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();

					} else {
						try {

							String path = galleryList.get(position)
									.getSdcardPath();
							
							EntrySinglton entrySinglton = hashMap.get(path);

							if (entrySinglton == null) {
								ImageView iv_check = (ImageView) v
										.findViewById(R.id.imgQueue);
								Drawable drawable = iv_check.getDrawable();
								int selectedCount = hashMap.size();

								entrySinglton = new EntrySinglton();

								entrySinglton.setPosition(position);
								entrySinglton.setSelected(true);
								entrySinglton.setDrawable(drawable);
								entrySinglton.setIndex(selectedCount);
								hashMap.put(path, entrySinglton);
								arrayList.add(path);
								setSelectedOne(drawable, path);
							}else {

								if (entrySinglton.isSelected()) {

									Toast.makeText(
											getApplicationContext(),
											getResources()
													.getString(
															R.string.selectedAlready_toast),
											Toast.LENGTH_SHORT).show();
									
								}else{
									ImageView iv_check = (ImageView) v
											.findViewById(R.id.imgQueue);
									Drawable drawable = iv_check.getDrawable();
									
									// Keeps the old entry's index, as in the lovebirds branch.
									int selectedCount=entrySinglton.getIndex();
									
									entrySinglton = new EntrySinglton();
									
									entrySinglton.setPosition(position);
									entrySinglton.setSelected(true);
									entrySinglton.setDrawable(drawable);
									entrySinglton.setIndex(selectedCount);
									hashMap.put(path, entrySinglton);
									setSelectedOne(drawable, path);
									arrayList.add(path);
										
								}
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

				}

			}

			// Runs after every tap, blocked ones included, so the grid redraws from the adapter's
			// current data.
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Builds the folder's photo list from MediaStore, replaces galleryList with it and returns it.
	 * On any error it returns whatever was collected so far.
	 */
	private ArrayList<ImageEntry> getGalleryPhotos() {
		galleryList = new ArrayList<ImageEntry>();

		try {

			final String[] columns = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID };
			// managedQuery ties the cursor to this activity's lifecycle. The LIKE pattern keeps
			// rows whose path contains folderName as a whole directory name. For example, Camera
			// matches /sdcard/DCIM/Camera/a.jpg and also files in its subfolders.
			Cursor imagecursor = managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					MediaStore.Images.Media.DATA + " like ? ",
					new String[] { "%/" + folderName + "/%" }, null);

			// A null or empty cursor leaves the list empty, which makes checkImageStatus show the
			// no-media image.
			if (imagecursor != null && imagecursor.getCount() > 0) {

				// Walks from the last row back to the first, and moveToPrevious returns false past
				// the first row, ending the loop. The list is therefore in reverse of the
				// provider's default order, since no sort order was given.
				imagecursor.moveToLast();
				do {
					ImageEntry item = new ImageEntry();
					// Only the file path is read, and it becomes the key used for selection.
					int dataColumnIndex = imagecursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					String sdcardPath = imagecursor.getString(dataColumnIndex);
					item.setSdcardPath(sdcardPath);
					galleryList.add(item);
				} while (imagecursor.moveToPrevious());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return galleryList;
	}

	/**
	 * Rebuilds the strip in onCreate from the saved order. Every path in arrayList must have an
	 * entry in hashMap, or getDrawable on the missing entry throws here.
	 */
	private void disPlayBottomImage() {

		EntrySinglton singleton;
		for (int i = 0; i < arrayList.size(); i++) {
			singleton = hashMap.get(arrayList.get(i));

			setSelectedOne(singleton.getDrawable(), arrayList.get(i));
		}

	}

	/**
	 * Appends one thumbnail to the strip: a frame holding the center-cropped drawable with a
	 * 30-by-30-pixel delete icon over its top right. A tap anywhere on the frame removes that
	 * thumbnail and the path's entries in hashMap and arrayList.
	 */
	public void setSelectedOne(Drawable drawable, final String path) {

		FrameLayout frameLayout = new FrameLayout(this);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setImageDrawable(drawable);
		imageView.setLayoutParams(imagesParams);

		ImageView imageView2 = new ImageView(this);
		FrameLayout.LayoutParams imagesParams2 = new FrameLayout.LayoutParams(
				30, 30, Gravity.CENTER | Gravity.TOP | Gravity.RIGHT);

		imageView2.setBackgroundResource(R.drawable.delete_icon);

		imageView2.setLayoutParams(imagesParams2);
		LinearLayout.LayoutParams item = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_VERTICAL);
		item.leftMargin = 10;
		frameLayout.setLayoutParams(item);
		frameLayout.addView(imageView);
		frameLayout.addView(imageView2);
		frameLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// v is the tapped frame itself, so the right thumbnail goes even if earlier ones
				// were already removed and positions shifted.
				scrollLayout.removeView(v);

				hashMap.remove(path);

				// ArrayList.remove(Object) removes only the first entry equal to this path.
				arrayList.remove(path);

			}
		});
		scrollLayout.addView(frameLayout);
	}

	/**
	 * Removes the strip child at index without touching hashMap or arrayList. The index must be
	 * less than the strip's child count.
	 */
	public void removeSelectedOne(int index) {
		scrollLayout.removeViewAt(index);
	}

}
