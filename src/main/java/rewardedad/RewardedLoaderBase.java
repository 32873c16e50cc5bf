/*
 * Abstract callback type that fixes e_2's type parameter to RewardedAdCallback; RewardedAdLoadTask
 * passes it to the loader.
 */
package rewardedad;

import wf.e_2;

public abstract class RewardedLoaderBase extends e_2<RewardedAdCallback> {}
