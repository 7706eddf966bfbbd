/*
 * Draws a circular progress gauge: an arc that opens at the bottom, a coloured arc whose length
 * follows progress, fixed start and end markers labelled "0%" and "100%", and a moving marker at
 * the current position. The constructor reads styled attributes and marker bitmaps, and onDraw
 * recomputes all geometry from the view width each frame. setProgress clamps the value and posts a
 * redraw, so worker threads may call it. drawProgress animates toward a target through a
 * ProgressThread that shares currentProgress and remainder with the view. setNoProgress stops that
 * thread and switches to the gray marker without percent text.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import net.ralrivel.aedu.utils.AeduAndroidUtils;
import net.ralrivel.project.corelib.R;

/**
 * 显示学习进度的progress控件
 * 
 * */
public class StarRoundProgressBar extends View
{

    /**
     * 当前进度
     */
    private float progress;
    /**
     * 用于绘制线
     */
    private Paint paint;
    /**
     * 用于绘制样式
     */
    public final static int STROKE = 0;
    /**
     * Matched against the progressStyle attribute, whose default of 0 selects STROKE.
     */
    public final static int FILL = 1;

    private Context mContext;



    private float roundWidth;// 圆环的宽度
    
    private int max;// 最大进度
    private int style;// 风格
    /**
     * The three angles follow Canvas convention (degrees clockwise from 3 o'clock); 135 + 270 =
     * 405, which wraps to the endAngle of 45, so the gap of 90 degrees sits at the bottom.
     */
    private int startAngle = 135; //圆环绘制的初始角度
    private int sweepAngle = 270; //圆环扫过的角度
    private int endAngle = 45; //终止点的角度
    
    private int roundColor;//圆环背景颜色
    private int percentBackgroundColor;//背景圆形颜色
    
    private int roundProgressColor;//进度条颜色
    
    private int textColor;//进度条中心百分比颜色
    private int bottomPercentTextColor;//进度条起始点文字颜色
    
    private float textSize;//中心百分比字体大小
    private float bottomPercentTextSize;//起始点字体大小

    /**
     * At most one animation thread is kept; drawProgress and setNoProgress stop it before
     * replacing or dropping it.
     */
    private ProgressThread progressThread;

    /**
     * 拉动条图片
     */
    private Bitmap mBitmapStart; // 起始点    
    private Bitmap mBitmapEnd; // 终止点
    private Bitmap mBitmapMove; // 移动点
    
    public StarRoundProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRoundProgressBar);

        roundColor = mTypedArray.getColor(R.styleable.StarRoundProgressBar_starRoundColor, Color.RED);
        roundProgressColor = mTypedArray.getColor(R.styleable.StarRoundProgressBar_roundProgressColor,
                Color.GREEN);
        
        percentBackgroundColor = mTypedArray.getColor(R.styleable.StarRoundProgressBar_percentBackgroundColor, Color.WHITE);
        
        textColor = mTypedArray.getColor(R.styleable.StarRoundProgressBar_centerTextColor, Color.GREEN);
        bottomPercentTextColor = mTypedArray.getColor(R.styleable.StarRoundProgressBar_bottomPercentTextColor, Color.LTGRAY);
        
        textSize = mTypedArray.getDimension(R.styleable.StarRoundProgressBar_centerTextSize, 15);
        bottomPercentTextSize = mTypedArray.getDimension(R.styleable.StarRoundProgressBar_bottomPercentTextSize, 16);
        
        roundWidth = mTypedArray.getDimension(R.styleable.StarRoundProgressBar_starRoundWidth, 5);

        max = mTypedArray.getInteger(R.styleable.StarRoundProgressBar_maxProgress, 100);

        style = mTypedArray.getInt(R.styleable.StarRoundProgressBar_progressStyle, 0);
        
        mTypedArray.recycle();

        mBitmapStart = ((BitmapDrawable) getResources().getDrawable(R.mipmap.res_lib_widget_round_progress_bar_start)).getBitmap();
        mBitmapEnd = ((BitmapDrawable) getResources().getDrawable(
                R.mipmap.res_lib_widget_round_progress_bar_end)).getBitmap();
        mBitmapMove = ((BitmapDrawable) getResources().getDrawable(
                R.mipmap.res_lib_widget_round_progress_bar_move)).getBitmap();
    }

    /**
     * Both shorter constructors delegate to the three-argument one, so attributes and bitmaps are
     * always loaded.
     */
    public StarRoundProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        mContext = context;
    }

    public StarRoundProgressBar(Context context)
    {
        this(context, null);
        mContext = context;
    }
    /**
     * When false, onDraw uses the gray moving marker and skips the centre percent text.
     */
    private boolean showProgress=true;
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The moving marker is reloaded on each draw so a change of showProgress takes effect on
        // the next frame.
        mBitmapMove = showProgress ? ((BitmapDrawable) getResources().getDrawable(R.mipmap.res_lib_widget_round_progress_bar_move)).getBitmap() : ((BitmapDrawable) getResources().getDrawable(R.mipmap.res_lib_widget_round_progress_bar_move_gray)).getBitmap();
        int centreX = getWidth() / 2; // 圆心坐标，x与y相同
        // The centre's y equals its x, so the gauge is laid out in a square of the view's width;
        // for width 400 and roundWidth 10 the radius is 200 - 5 - 50 = 145, leaving 50 px for
        // markers and labels.
        int radius = (int) (centreX - roundWidth / 2 - 50); // 圆环的半径
        RectF ovalBg = new RectF(centreX - radius, centreX - radius, centreX + radius, centreX + radius);
        PointF centerPf = new PointF(ovalBg.centerX(), ovalBg.centerY());

        /* 画出圆环 */
        paint.setColor(roundColor); // 设置画笔颜色
        paint.setStyle(Paint.Style.STROKE); // 空心的
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawArc(ovalBg, startAngle, sweepAngle, false, paint);
        // 根据进度画圆弧
        paint.setColor(roundProgressColor); // 设置画笔颜色
        switch (style)
        {
            /** 空心  **/
            case STROKE:
            {
                paint.setStyle(Paint.Style.STROKE);// 空心的
                // The progress arc is the same fraction of 270 degrees as progress is of max, e.g.
                // 40 of 100 gives 108 degrees.
                float sweepAngle2 = this.sweepAngle * progress / max;
                canvas.drawArc(ovalBg, startAngle, sweepAngle2, false, paint);
                break;


            }
            case FILL:
            {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // In FILL style a sector through the centre is drawn, and nothing when progress is
                // 0.
                if (progress != 0 ){
                    canvas.drawArc(ovalBg, startAngle, this.sweepAngle * progress / max, true, paint);
                }
                break;
            }
        }
        // 绘制起始点，初始终止点百分比显示  

        /** 画起始点  **/
        paint.setStrokeWidth(0f);
        paint.setTextSize(bottomPercentTextSize);
        paint.setColor(bottomPercentTextColor);
        // The angle is negated because getCircleAngleToPoint uses counterclockwise angles, so -135
        // lands on the lower left where the Canvas arc starts.
        PointF pf = getCircleAngleToPoint(centerPf, radius, -startAngle);
        canvas.drawBitmap(mBitmapStart, pf.x - mBitmapStart.getWidth() / 2, pf.y - mBitmapStart.getHeight() / 2, paint);
        /** 画起始点下方百分比0%   **/
        paint.setColor(getResources().getColor(R.color.common_text_color_black_middle));
        float startTextWidth = paint.measureText("0%");
        // The label is drawn with its left edge at the marker centre, one moving-marker height
        // below the marker's top.
        canvas.drawText("0%", pf.x, pf.y - mBitmapStart.getHeight() / 2 + mBitmapMove.getHeight(), paint);
        /** 画终点  **/
        pf = getCircleAngleToPoint(centerPf, radius, -endAngle);
        canvas.drawBitmap(mBitmapEnd, pf.x - mBitmapEnd.getWidth() / 2, pf.y - mBitmapEnd.getHeight() / 2, paint);
        /** 画终点下方百分比100%  **/
        pf = getCircleAngleToPoint(centerPf, radius, -endAngle);
        float endTextWidth = paint.measureText("100%");
        canvas.drawText("100%", pf.x - endTextWidth / 2, pf.y - mBitmapEnd.getHeight() / 2 + mBitmapMove.getHeight(), paint);
        /** 画移动点，以及移动点下方百分比*/
        pf = getCircleAngleToPoint(centerPf, radius, -(startAngle + sweepAngle * ((float) progress / max)));
        canvas.drawBitmap(mBitmapMove, pf.x - mBitmapMove.getWidth() / 2 , pf.y - mBitmapMove.getHeight() / 2 , paint);

        /** 画所加载的百分比值  **/
        paint.setStrokeWidth(0f);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // The percent is truncated, so progress 33.9 of 100 shows 33.
        int percent = (int) (this.progress / this.max * 100F);
        String percentStr=String.valueOf(percent);
        
        /**百分比显示，布局调整，多显示一个%，并且分别显示，如下：
         百分比:40
         单位  :%
         百分比的显示还保存现有的，可以进行复用，而%的显示需要的控制，以调整文字的位置。
         * */
        
        if(style==STROKE && showProgress){
            float space=getResources().getDimension(R.dimen.setting_length_5);
            float textWidth = paint.measureText(percentStr);
            canvas.drawText(percentStr, pf.x - textWidth / 2, pf.y + textSize / 2 - space, paint);
            textWidth=paint.measureText("%");
            canvas.drawText("%", pf.x - textWidth/ 2, pf.y + textSize / 2 + space, paint);
        }

    }

    public synchronized int getMax()
    {
        return max;
    }

    /**
     * 设置进度的最大值
     * 
     * @param max
     */
    public synchronized void setMax(int max)
    {
        // Zero is accepted; only negative values are rejected.
        if (max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     * 
     * @return
     */
    public synchronized float getProgress()
    {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     * 
     * @param progress
     */
    public synchronized void setProgress(float progress)
    {
        if (progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so the check that follows is always true; postInvalidate
        // lets worker threads call this.
        if (progress > max)
        {
            progress = max;
        }
        if (progress <= max)
        {

            this.progress = progress;
            postInvalidate();
        }

    }

    private float currentProgress;
    
    private float remainder;//如果进度条是5个5个画的不是最大值的话，那么最后剩余的值
    /**
     * Restarts the animation from 0 toward totalProgress in steps of each; with total 23 and each
     * 5 the thread shows 5, 10, 15, 20 and then adds the remainder 3 to reach 23.
     */
    public synchronized void drawProgress(float totalProgress, float each)
    {
    	continueProgress=false;
    	showProgress=true;
    	currentProgress=0;
    	if (totalProgress < 0)
           {
               throw new IllegalArgumentException("progress not less than 0");
           }
           if (totalProgress > max)
           {
               totalProgress = max;
           }
           // A target of 0 resets the displayed progress right away; a thread is still started,
           // but it has nothing to step.
           if (totalProgress == 0 ){
               setProgress(currentProgress);
           }
           if (totalProgress <= max)
           {

        	   try
               {
                   if(progressThread!=null){
                	   progressThread.stopRunning();
                	   progressThread.interrupt();
                	   progressThread=null;
                	   // The 100 ms pause gives the stopped thread time to leave its loop before
                	   // the new one starts writing currentProgress.
                	   Thread.sleep(100);
                   }
                   progressThread = new ProgressThread();
                   progressThread.setValues(totalProgress,each);
                   progressThread.start();
                   
               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
           }
    }
    
    
    private boolean continueProgress=true;
    
    class ProgressThread extends Thread
    {
        private boolean isRunning=true;
        private float count;
        private float each;
    	public void setValues(float totalProgress, float each){
    		this.each=each;
    		// The remainder is stored in the view, not the thread, and count is the largest
    		// multiple of each not above the total.
    		remainder=totalProgress%each;
    		count=(totalProgress-remainder);
    	}
    	public void stopRunning(){
    		isRunning=false;
    	}
        @Override
        public void run()
        {
        	super.run();
            // Each step goes through setProgress, which posts the redraw, and then waits 100 ms.
            while (isRunning && currentProgress < count)
            {
            	currentProgress+=each;
            	setProgress(currentProgress);
            	try {
    				Thread.sleep(100);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
            }
            
            // A stopped thread returns without adding the remainder, so a newer animation is not
            // pushed forward.
            if(!isRunning){
            	return;
            }
            // When the total is an exact multiple of each, the loop has already reached it.
            if(remainder==0){
            	return;
            }
            currentProgress+=remainder;
        	setProgress(currentProgress);
        }
    }
    
    /**
     * Returns the point at angle degrees on the circle of radius r around cpt. y is subtracted
     * because screen y grows downward, so angles here run counterclockwise, e.g. 90 gives the
     * point straight above the centre.
     */
    public PointF getCircleAngleToPoint(PointF cpt, float r, float angle)
    {
        PointF pt = new PointF();

        // 角度转弧度
        float radians = 0.017453292f * angle;

        pt.x = cpt.x + (float) Math.cos(radians) * r;

        pt.y = cpt.y - (float) Math.sin(radians) * r;

        return pt;
    }


    /**
     * 获取文字宽高
     */
    public Rect getTextRect(String text)
    {
        // A new Paint with default text size is used, so the bounds ignore the sizes this view
        // draws with.
        Paint pFont = new Paint();
        Rect rect = new Rect();
        pFont.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    public int getCricleColor()
    {
        return roundColor;
    }

    /**
     * The colour, size and width setters do not request a redraw; the new values appear on the
     * next draw.
     */
    public void setCricleColor(int cricleColor)
    {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor()
    {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor)
    {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public float getTextSize()
    {
        return textSize;
    }

    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    public float getRoundWidth()
    {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth)
    {
        this.roundWidth = roundWidth;
    }
    /**
     * Stops any running animation, zeroes progress and redraws with the gray marker and no percent
     * text; a later drawProgress sets showProgress back to true.
     */
    public void setNoProgress(){
    	showProgress=false;
    	progress=0;
    	try {
			if(progressThread!=null){
				progressThread.stopRunning();
				progressThread.interrupt();
				progressThread=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		postInvalidate();
    }
    
    
}
