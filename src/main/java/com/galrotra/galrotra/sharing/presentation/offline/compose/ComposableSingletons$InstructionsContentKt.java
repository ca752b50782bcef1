/*
 * Holds one static instance for each composable lambda used by the offline instructions content,
 * each created once when the class is initialised. ComposableLambdaKt.composableLambdaInstance
 * builds each one from its numeric key and a singleton lambda object. Callers get it back through
 * a getter named after that key. Every read returns the same object, so callers never allocate new
 * lambdas.
 */
package com.galrotra.galrotra.sharing.presentation.offline.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambda instances for the offline instructions content, keyed by their composition keys.
public final class ComposableSingletons$InstructionsContentKt {
    /**
     * Sole instance through which the getters are reached; the lambdas themselves live in static
     * fields shared by all callers.
     */
    public static final ComposableSingletons$InstructionsContentKt INSTANCE = new ComposableSingletons$InstructionsContentKt();
    /**
     * Cast through the raw Function2 so the returned composable lambda can be stored under its
     * generic two-argument type; field names spell a negative key with "Minus".
     */
    private static Function2<Composer, Integer, Unit> lambdaMinus1006518699 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1006518699,
            false, ComposableSingletons$InstructionsContentKt$1.INSTANCE);
    private static Function2<Composer, Integer, Unit> lambda1866181246 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1866181246,
            false, ComposableSingletons$InstructionsContentKt$lambda$1866181246$1.INSTANCE);
    private static Function2<Composer, Integer, Unit> lambda1629563421 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1629563421,
            false, ComposableSingletons$InstructionsContentKt$lambda$1629563421$1.INSTANCE);
    private static Function2<Composer, Integer, Unit> lambda1392945596 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1392945596,
            false, ComposableSingletons$InstructionsContentKt$lambda$1392945596$1.INSTANCE);
    /**
     * The Function3 fields take a String before the composer and int, so their content receives
     * text from the caller.
     */
    private static Function3<String, Composer, Integer, Unit> lambda1120624929 = (Function3<String, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1120624929,
            false, ComposableSingletons$InstructionsContentKt$lambda$1120624929$1.INSTANCE);
    private static Function3<String, Composer, Integer, Unit> lambda2061030640 = (Function3<String, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(2061030640,
            false, ComposableSingletons$InstructionsContentKt$lambda$2061030640$1.INSTANCE);
    private static Function2<Composer, Integer, Unit> lambdaMinus1347939034 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1347939034,
            false, ComposableSingletons$InstructionsContentKt$2.INSTANCE);

    /**
     * Getter names write the key's leading minus as an underscore, so this one returns the field
     * keyed -1006518699.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1006518699$galroTra_huntRelease() {
        return lambdaMinus1006518699;
    }

    public final Function3<String, Composer, Integer, Unit> getLambda$1120624929$galroTra_huntRelease() {
        return lambda1120624929;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1392945596$galroTra_huntRelease() {
        return lambda1392945596;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1629563421$galroTra_huntRelease() {
        return lambda1629563421;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1866181246$galroTra_huntRelease() {
        return lambda1866181246;
    }

    public final Function3<String, Composer, Integer, Unit> getLambda$2061030640$galroTra_huntRelease() {
        return lambda2061030640;
    }
}
