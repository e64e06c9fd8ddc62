package com.brivoza.runtime.generator.webjiti;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/**
 * Logging implementation of the progress callbacks; it writes a debug message each time another
 * 10% of the total extent is passed.
 */
class WebJITIProgressLog implements IWebJITIProgress
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(WebJITIProgressLog.class);
    private int     mMaxExtent;
    /**
     * Nesting arrays: each index holds the step count and maximum for one nesting level; their
     * sum, measured against mMaxExtent, gives overall progress.
     */
    private int[]   mIncermentalMax;
    private int     mCurrentNest;
    private int[]   mCurrentStep;
    private float   mNextLogStep;                             // When we will next log progress.

    private static final float LOG_INTERVAL = 0.10F;          // How often to log progress, 0.1 is 10%.

    @Override
    public void initialize()
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.GENERATOR, "Starting Generation...", null, null, null);
        }
        mCurrentStep = new int[1];
        mIncermentalMax = new int[1];
        mMaxExtent = 0;
        mNextLogStep = 0;
        mCurrentNest = 0;
    }

    @Override
    public void setMessageText(String text)
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.GENERATOR, text, null, null, null);
        }
    }

    /**
     * Allows for incremental max for nested triggers.  This method should be called either with
     * initial max or incremental max.
     *
     * NOTE: This method should be called *before* setProgress() is called.
     * For nested triggers, this should be called, before the nested trigger is "processing" to
     * correctly make progress messages become a percentage of total.
     *
     * @param step The current step.
     * @param maxExtent maxExtent is initially the total max, and nested triggers should make this an
     * incremental max.
     */
    @Override
    public void setMinMaxProgress(int step, int maxExtent)
    {
        // Only the first call with a nonzero total sets the base; every later call widens the
        // total by adding a nested maximum.
        if (mMaxExtent == 0)                // Initial log call
        {
            mMaxExtent = maxExtent;
            mCurrentNest = 0;
            mIncermentalMax = new int[1];
            mIncermentalMax[mCurrentNest] = maxExtent;
            mCurrentStep[mCurrentNest] = step;
            // With a total of 200 steps the first log point is at 20, then 40, and so on.
            mNextLogStep = mMaxExtent * LOG_INTERVAL;
        }
        else
        {
            addToMax(maxExtent);
        }
    }

    /**
     * Adds an incremental max for nested triggers.  This method will increase the magnitude of the
     * max, insert the incremental max in the proper place in all arrays and recalculate the next log step.
     *
     * @param incrementalMax The incremental max to add.  This is used as the incremental max for the next nested
     * trigger.
     */
    private void addToMax(int incrementalMax)
    {
        mMaxExtent += incrementalMax;

        int[] intArray;
        int sum;
        mCurrentNest++;

        // Expand currentStep and incrementalMax, shifting elements up
        intArray = new int[mCurrentStep.length + 1];
        System.arraycopy(mCurrentStep, 0, intArray, 0, mCurrentStep.length);
        mCurrentStep = intArray;
        intArray = new int[mIncermentalMax.length + 1];
        System.arraycopy(mIncermentalMax, 0, intArray, 0, mIncermentalMax.length);
        mIncermentalMax = intArray;

        // shift everything up
        for (int j = mCurrentStep.length - 1; j > mCurrentNest; j--)
        {
            mCurrentStep[j] = mCurrentStep[j - 1];
            mIncermentalMax[j] = mIncermentalMax[j - 1];
        }
        // set the new inserted element to 0
        mCurrentStep[mCurrentNest] = 0;
        mIncermentalMax[mCurrentNest] = incrementalMax;

        sum = sumArray(mCurrentStep);

        if (sum > 0)            // Don't bother trying to recalculate next log if we haven't made any progress yet.
        {
            // Recalculate the next mNextLogStep.
            mNextLogStep = mMaxExtent * LOG_INTERVAL;
            // The log threshold is moved to the first multiple of 10% of the new total that is not
            // below the progress already made, so earlier steps do not trigger a burst of
            // messages.
            while(sum > mNextLogStep)
            {
                mNextLogStep += mMaxExtent * LOG_INTERVAL;
            }
            if (sE1Logger.isDebug())
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Number of steps changed.  Progress now at ");
                sb.append(getProgressStatus());
                sb.append("% done.");

                sE1Logger.debug(JdeLogComponent.GENERATOR, sb.toString(), null, null, null);
            }
        }
    }

    private int sumArray(int[] calcThis)
    {
        int sum = 0;

        for (int i = 0; i < calcThis.length; i++)
        {
            sum += calcThis[i];
        }

        return sum;
    }

    private String getProgressStatus()
    {
        // If mMaxExtent is still 0, the float division yields NaN, and the int cast turns it into
        // 0%.
        return Integer.toString((int) (((float) sumArray(mCurrentStep) / (float) mMaxExtent) * 100));
    }

    @Override
    public void setProgress(int step)
    {
        // A level that has reached its maximum is popped before the new step is stored, so the
        // step is then recorded against the enclosing level.
        if (mCurrentStep[mCurrentNest] == mIncermentalMax[mCurrentNest])
        {
            if (mCurrentNest > 0)
            {
                mCurrentNest--;
            }
        }

        mCurrentStep[mCurrentNest] = step;

        int sum = sumArray(mCurrentStep);

        // Completion itself is not logged here; complete() reports the final percentage.
        if ((sum > mNextLogStep) && (sum != mMaxExtent))
        {
            if (sE1Logger.isDebug())
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Processing...  ");
                sb.append(getProgressStatus());
                sb.append("% done.");

                sE1Logger.debug(JdeLogComponent.GENERATOR, sb.toString(), null, null, null);
            }
            mNextLogStep += mMaxExtent * LOG_INTERVAL;
        }

    }

    @Override
    public void complete()
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer sb = new StringBuffer(286);
            sb.append("Processing...  ");
            sb.append(getProgressStatus());
            sb.append("% done.");
            sb.append("Generation complete.");

            sE1Logger.debug(JdeLogComponent.GENERATOR, sb.toString(), null, null, null);
        }
    }
}

/**********************************  ENDS  ************************************/
