package uni.UNI1AC321B
