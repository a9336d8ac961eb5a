/*
 * Tracks a module's loading stage as a single int, starting at 0, which setState overwrites and
 * the predicates compare against fixed values from 1 to 5. The isStage and isBefore methods each
 * defer first to an ASMUtils handler for their key and index. The named helpers further down
 * either call those methods or read the int directly.
 */
package ctrip.android.hotel.detail.view.businessModule.state;

import com.miderel.patchdispatcher.ASMUtils;

public class ModuleState {
    /**
     * Any int is accepted. Values outside 0 to 5 match no isStage method, but a low value still
     * counts for the isBefore checks and for isNotLoaded.
     */
    private int state = 0;

    public ModuleState() {
    }

    public void setState(int status) {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 1) != null) {
            ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 1).accessFunc(1, new Object[]{new Integer(status)}, this);
            return;
        }
        this.state = status;
    }

    public boolean isStageOne() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 4) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 4).accessFunc(4, new Object[0], this);
        }
        return this.state == 1;
    }

    public boolean isStageTwo() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 5) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 5).accessFunc(5, new Object[0], this);
        }
        return this.state == 2;
    }

    public boolean isStageThree() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 6) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 6).accessFunc(6, new Object[0], this);
        }
        return this.state == 3;
    }

    public boolean isBeforeStageThree() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 7) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 7).accessFunc(7, new Object[0], this);
        }
        // This is strictly below 3: true for 0, 1, 2 and any negative value, and false from 3 up.
        return this.state < 3;
    }

    public boolean isBeforeStageFour() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 8) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 8).accessFunc(8, new Object[0], this);
        }
        // For example, setState(3) makes isStageThree true, isBeforeStageThree false and
        // isBeforeStageFour true.
        return this.state < 4;
    }

    public boolean isStageFour() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 9) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 9).accessFunc(9, new Object[0], this);
        }
        return this.state == 4;
    }

    public boolean isStageFive() {
        if (ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 10) != null) {
            return (Boolean) ASMUtils.getInterface("7200eba171f756c046d20117bb0705c2", 10).accessFunc(10, new Object[0], this);
        }
        return this.state == 5;
    }

    /** The loaders' names for the stages: nothing asked yet (0 or 1), first screen loading (2), first screen in
     * (3), second screen loading (4), all in (5). */
    public boolean isNotLoaded() {
        // This reads the int directly with no handler check, so both 0 and 1 count, while
        // isStageOne is true for 1 alone.
        return this.state <= 1;
    }

    public boolean isFirstScreenLoading() {
        // This goes through isStageTwo, so a handler registered for that method also decides this
        // answer.
        return isStageTwo();
    }

    public boolean isFirstScreenLoaded() {
        return isStageThree();
    }

    public boolean isSecondScreenLoading() {
        return isStageFour();
    }

    public boolean isAllLoaded() {
        return isStageFive();
    }

    /** Same-brand hotels are asked for once everything else is in. */
    public boolean canLoadSameBrandHotels() {
        // This is an exact match on 5, so any larger value returns false.
        return isAllLoaded();
    }
}
