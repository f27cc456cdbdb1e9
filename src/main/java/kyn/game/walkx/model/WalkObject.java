/*
 * A Button that wanders across a bounded area, each call to move() advancing its position by a
 * per-axis speed in the current direction and laying it out there. The movement pattern depends on
 * the type given at construction: straight bouncing, random zigzag, or speeds that ramp up and
 * down over 50-call cycles. setDisplaySize must be called before move(), since it sets the bounds
 * and a random start. At each edge the direction flag for that axis is reversed.
 */
package kyn.game.walkx.model;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.util.Random;

import kyn.game.walkx.R;

/**
 * @name ゲーム内の人物オブジェクト描画
 *
 */
public class WalkObject extends Button {
	// 背景画像リソース
	private int[] BK_TBL = 	{
							R.drawable.btn_walk01,
							R.drawable.btn_walk02,
							R.drawable.btn_walk03,
							R.drawable.btn_walk04,
							};
		
	// メンバ変数
	public int x;
	/**
	 * Top-left position in layout coordinates, changed only by setDisplaySize and move.
	 */
	public int y;
	public int speedX;
	public int speedY;

	/**
	 * Direction flags; false means moving left or up, so a fresh object starts heading up-left.
	 */
	public boolean isRight;
	public boolean isBottom;
	/**
	 * Call counters and their random limits for direction changes; type 5 to 7 reuse moveCntX as a
	 * phase counter from 1 to 50.
	 */
	public int moveCntX;
	public int moveCntY;
	public int moveMaxX;
	public int moveMaxY;
	
	private int type;
	private int mode;
	/**
	 * Bounds used for edge checks; they stay 0 until setDisplaySize, which would push the object
	 * left and up on every move.
	 */
	private int disW;
	private int disH;
	
	
	/** コンストラクタ */
	public WalkObject(Context context, int type, int mode, int size, int speed, int backType) {
		super(context);
		
		// 速度判定用データを代入
		this.type 	= type;
		this.mode 	= mode;
		
		// スピードをランダム設定
		int ram = new Random().nextInt(speed);
		// Splits speed between the axes so speedX + speedY = speed + 2, each at least 1; speed 5
		// with ram 2 gives 3 and 4. speed must be positive for nextInt.
		int ram2 = speed - ram;
		speedX = ram + 1;
		speedY = ram2 + 1;
		
		// サイズ設定・背景設定を呼び出し
		setSize(size);
		setBackground(backType);
	}
	
	/** 画面サイズを指定・描画オブジェクトをランダム配置して非表示で初期化 */
	public void setDisplaySize(int dispW, int dispH) {
		disW = dispW;
		disH = dispH;
		
		// 画面内にてランダム配置
		x = new Random().nextInt(dispW);
		y = new Random().nextInt(dispH);
		
		// 位置・サイズを指定
		layout(x, y, x + this.getWidth(), y + this.getHeight());
		setVisibility(View.INVISIBLE);
	}
	
	
	/** BGを設定する  */
	private void setBackground(int type) {
		// A negative type keeps the default button background; 0 to 3 pick a walk image.
		if(type > -1) {	setBackgroundResource(BK_TBL[type]);	}
	}

	/** サイズを設定する  */
	public void setSize(int size) {
		// サイズを文字数で設定
		switch(size) {
		case 0: setText("　　walk　　");		break;		
		case 1: setText("　　walk　　");		break;	
		case 2: setText("　　walk　　"); 	break;
		case 3: setText("　　walk　　");		break;	
		default: setText("　　walk　　");	break;
		}
	}
	
	/** オブジェクトの移動を行う  */
	public void move() {
		// ▼▼▼速度を設定▼▼▼
		int plsX = speedX;
		int plsY = speedY;
		
		// モードが0の時は乱数変化しない
		if(mode == 0) {
			
			
		}else{	// 一定の確率でランダム移動
			// 一定確率でX軸に速度変化
			if(new Random().nextInt(10) == 0) {	plsX	= (int)(speedX * 1.5); 	}
		
			// 一定確率でY軸に速度変化
			if(new Random().nextInt(10) == 0) {	plsY	= (int)(speedY * 1.5);	}			
		}
		
		// ▼▼▼方向補正値をかける▼▼▼
		if(! isRight) {		plsX *= -1;		}
		// Speeds stay positive; direction is applied only here as a sign.
		if(! isBottom) {	plsY *= -1;		}
		
		// 座標を更新
		x += plsX;
		y += plsY;
		
		// ▼▼▼描画オブジェクトの設定▼▼▼
		// 3,4はジグザグ移動
		if(type == 3 || type == 4 ) {
			// Each axis keeps its direction until its counter passes a random limit below ram,
			// then flips with a one-in-two chance.
			int ram = 60;	// 方向転換確率
			if(type == 4) ram = 30;		// 4の時は30
			
			// 方向転換
			moveCntX++;
			if(moveCntX > moveMaxX) {
				moveCntX = 0;
				
				if( new Random().nextInt(2) == 0) isRight = !isRight;	// 方向転換
				moveMaxX = new Random().nextInt(ram);
			}
			
			moveCntY++;
			if(moveCntY > moveMaxY) {
				moveCntY = 0;
				
				if( new Random().nextInt(2) == 0) isBottom = !isBottom;	// 方向転換
				moveMaxY = new Random().nextInt(ram);
			}
			
			// 5はなめらか移動
		}else if(type == 5) {
		
			// Over 50 calls speedX rises for 25 and then falls, but never below 2; after a reset
			// the counter is 1 again.
			if(moveCntX < 25 ) {	// 上部測定
				speedX++;
				
			}else if(moveCntX < 50){	// 下降判定
				if(speedX > 2) speedX--;
			}else{ 					// 数字を初期化
				moveCntX = 0;
			}
			moveCntX++;
			
			
		}else if(type == 6) {
			
			// Same cycle as type 5, but speedY moves opposite to speedX.
			if(moveCntX < 25 ) {	// 上部測定
				speedX++;
				if(speedY > 2 ) speedY--;
				
			}else if(moveCntX < 50){	// 下降判定
				if(speedX > 2) speedX--;
				speedY++;
			}else{ 					// 数字を初期化
				moveCntX = 0;
			}
			moveCntX++;
			
		}else if(type == 7) {
			
			// ramを40に指定
			int ram = 40;	// 方向転換確率
			
			// Adds type 3's random vertical flips on top of the type 6 speed cycle.
			if(moveCntY > moveMaxY) {
				moveCntY = 0;
				if(new Random().nextInt(2) == 0) isBottom = !isBottom;
				moveMaxY = new Random().nextInt(ram);
			}
			
			// speedYのプラスマイナス
			if(moveCntX < 25) {	// 上昇判定
				speedX++;
				if(speedY > 2 ) speedY--;
				
			}else if(moveCntX < 50){	// 下降判定
				if(speedX > 2) speedX--;
				speedY++;
			}else{ 					// 数字を初期化
				moveCntX = 0;
				
			}
			
			moveCntX++;
			moveCntY++;
			
		}else if(type == 8) {
			
			// ramを40に指定
			int ram = 40;	// 方向転換確率
			
			// 方向転換
			moveCntX++;
			if(moveCntX > moveMaxX) {
				moveCntX = 0;
				
				if( new Random().nextInt(2) == 0) isRight = !isRight;	// 方向転換
				moveMaxX = new Random().nextInt(ram);
				
				// スピード再設定
				int ram3 = speedX + speedY - 2;
				int ram4 = new Random().nextInt(ram3);
				int ram2 = ram3 - ram4;
				speedX = ram4 + 1;
				speedY = ram2 + 1;
			}
			
			moveCntY++;
			if(moveCntY > moveMaxY) {
				moveCntY = 0;
				
				if( new Random().nextInt(2) == 0) isBottom = !isBottom;	// 方向転換
				moveMaxY = new Random().nextInt(ram);
			}

			
		}
		
		// 指定数字を超えた時の画面外判定
		if(x < 0 ) {
			// Edge checks run after the step, so the object may overshoot by one step before
			// turning back.
			isRight = true;
			if(type == 1) changeXY();		// 速度入れ替え
		}
		if(y < 0 ) {
			isBottom = true;
			if(type == 1) changeXY();		// 速度入れ替え
		}
		if(disW < (x + this.getWidth())) {
			isRight = false;
			if(type == 1) changeXY();		// 速度入れ替え
		}
		if(disH < (y + this.getHeight())) {
			isBottom = false;
			if(type == 1) changeXY();		// 速度入れ替え
		}
		
		// 位置・サイズを指定
		layout(x, y, x + this.getWidth(), y + this.getHeight());
		
	}
	
	/** X軸とY軸の速度を入れ替える */
	private void changeXY() {
		// 入れ替え
		int tmp = speedX;
		// Type 1 swaps speeds at every bounce, changing its angle of travel.
		speedX = speedY;
		speedY = tmp;
	}
	
	

}
