/*
 * Holds numbered one-variable functions for graphing, each paired by index with a label and a
 * color. Callers set the count with setNFunc and the parameters with setParam, then evaluate by
 * number through function; all state is static and shared.
 */
import java.awt.Color;

abstract class UserFunction {
	private static double[] param; //パラメータ
	private static int nFunc; //関数の数
	private static final String[] label = new String[6]; //ラベル
	private static final Color[] graphColor = new Color[6]; //グラフの色

	static{//ラベルと色の設定
		//ラベルの初期化
		label[1] = "投与間隔変更";
		label[2] = "投与間隔24時間";
		label[3] = "治療域（最低）";
		label[4] = "治療域（最高）";

		//色の初期化
		graphColor[1] = Color.red;
		graphColor[2] = Color.blue;
		graphColor[3] = Color.yellow;
		graphColor[4] = Color.green;
	}

	//funcNo：関数の番号
	//x：独立変数
	//funcNoが範囲外なら例外を投げるので、呼び出し元で例外処理をしてほしい
	public static double function(int funcNo, double x) throws IllegalArgumentException{
		// Number 0 passes this check and returns 0 below, as does any number above 5 still within
		// nFunc.
		if(funcNo < 0 || nFunc < funcNo)
			throw new IllegalArgumentException();

		switch(funcNo){
		case 1:
			return function1(x);
		case 2:
			return function2(x);
		case 3:
			return function3(x);
		case 4:
			return function4(x);
		case 5:
			return function5(x);
		}

		return 0;
	}

	//編集可能：グラフの関数を宣言
	//funcNoの値ごとに関数として扱う
	public static double function1(double x){
		//変数の設定（編集可）
		double retValue = 0;

		//関数の設定エリア（編集可）
		//UserFunction.param[I]でパラメータを参照できる
		//例：第1パラメータ
		//UserFunction.param[1]
		//注意：:Param[I]のIは1～n
		retValue = 0.00046948356807511736D/(1-Math.exp(-0.0144375*UserFunction.param[1])) * (1 - Math.exp(-0.0144375*(Math.floor(x/UserFunction.param[1])+1)*UserFunction.param[1])) * Math.exp(-0.0144375*(x-UserFunction.param[1]*(Math.floor(x/UserFunction.param[1])+1-1))) * 1000;
		// The formula uses param[1] as a period T: floor(x/T)+1 counts intervals begun, and x
		// minus T times the completed ones is the time into the current one; T=12, x=30 gives 3
		// and 6.
		return retValue;
	}

	/**
	 * Same shape as function1 with T fixed at 24, so it needs no setParam call.
	 */
	public static double function2(double x){
		//変数の設定（編集可）
		double retValue = 0;

		//関数の設定エリア（編集可）
		//UserFunction.param[I]でパラメータを参照できる
		//例：第1パラメータ
		//UserFunction.param[1]
		//注意：:Param[I]のIは1～n
		retValue = 0.00046948356807511736D/(1-Math.exp(-0.0144375D*24)) * (1 - Math.exp(-0.0144375D*(Math.floor(x/24)+1)*24)) * Math.exp(-0.0144375D*(x-24*(Math.floor(x/24)+1-1))) * 1000;
		return retValue;
	}

	public static double function3(double x){
		//変数の設定（編集可）
		double retValue = 0;

		//関数の設定エリア（編集可）
		//UserFunction.param[I]でパラメータを参照できる
		//例：第1パラメータ
		//UserFunction.param[1]
		//注意：:Param[I]のIは1～n
		retValue = 0.8;

		return retValue;
	}

	public static double function4(double x){
		//変数の設定（編集可）
		double retValue = 0;

		//関数の設定エリア（編集可）
		//UserFunction.param[I]でパラメータを参照できる
		//例：第1パラメータ
		//UserFunction.param[1]
		//注意：:Param[I]のIは1～n
		retValue = 2;

		return retValue;
	}

	/**
	 * setParam must first supply an array of at least two elements, since index 0 is unused.
	 */
	public static double function5(double x){
		//変数の設定（編集可）
		double retValue = 0;

		//関数の設定エリア（編集可）
		//UserFunction.param[I]でパラメータを参照できる
		//例：第1パラメータ
		//UserFunction.param[1]
		//注意：:Param[I]のIは1～n
		retValue = UserFunction.param[1];

		return retValue;
	}

	//graphColorの配列を取得
	public static Color[] getGraphColor(){
		// Returns the shared array itself; slot 0 stays empty so indexes match funcNo.
		return graphColor;
	}

	//ラベルを取得
	public static String getLabel(int i){
		if(i<1 || nFunc < i)
			return null;

		return label[i];
	}

	//関数の数を取得
	public static int getNFunc(){
		return nFunc;
	}

	//関数の数を設定
	//編集可能
	public static void setNFunc(int nFunc){
		UserFunction.nFunc = nFunc;
	}

	//パラメータを設定
	public static void setParam(double param[]){
		// Keeps the caller's reference, so later edits to that array change function1 and
		// function5.
		UserFunction.param = param;
	}
}
